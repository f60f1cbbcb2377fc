/*
 * Holds the stock list, description and loading flag as Compose state. The fetcher writes the
 * mutable fields, and the UI reads the read-only State views. Loading starts true until a fetch
 * finishes.
 */
package app.storestock.result

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.storestock.StoreStockItemData

class StoreStockQueryResultViewModel(val repo: StoreStockConfig) : ViewModel() {

    val stockListState = mutableStateOf<List<StoreStockItemData>>(emptyList())

    val stockList: State<List<StoreStockItemData>> = stockListState

    val descriptionState = mutableStateOf("")

    val description: State<String> = descriptionState

    val loadingState = mutableStateOf(true)

    val isLoading: State<Boolean> = loadingState
}
