/*
 * Hands a ViewModelProvider the nearby-stocks popup's view model, built with no arguments; a
 * request for any other class throws.
 */
package nearbystocks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dorvirex.NearbyRetailStoreStocksPopupViewModel

/** Builds the nearby-stocks popup's view model with its default repository. */
class NearbyRetailStoreStocksViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches a request for any supertype of the popup view model.
        if (modelClass.isAssignableFrom(NearbyRetailStoreStocksPopupViewModel::class.java)) {
            return NearbyRetailStoreStocksPopupViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
