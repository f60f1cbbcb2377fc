/*
 * Lets ViewModelProvider build a BackInStockViewModel on a repo over one data store, by default a
 * fresh InStockDataStore. Any other requested class throws IllegalArgumentException, so the
 * unchecked cast is reached only for classes that accept BackInStockViewModel.
 */
package productcard.backinstock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BackInStockViewModelFactory @JvmOverloads constructor(
        private val dataSource: InStockDataStore = InStockDataStore()
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(BackInStockViewModel::class.java)) {
            BackInStockViewModel(InStockRepo(dataSource)) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
