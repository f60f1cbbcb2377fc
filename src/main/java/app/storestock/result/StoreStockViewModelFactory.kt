/*
 * Builds the store stock result view model from the config passed in.
 */
package app.storestock.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockViewModelFactory(private val config: StoreStockConfig) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class the result view model cannot be cast to throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(StoreStockQueryResultViewModel::class.java)) {
            "Unknown ViewModel class ${modelClass.name}"
        }
        return StoreStockQueryResultViewModel(config) as T
    }
}
