/*
 * Builds the product filter view model for a ViewModelProvider, passing it the given source, which
 * may be null.
 */
package uh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductFilterViewModelFactory(private val source: ProductFilterSource?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for ProductFilterViewModel or any supertype of it passes; other classes throw.
        if (modelClass.isAssignableFrom(ProductFilterViewModel::class.java)) {
            return ProductFilterViewModel(source) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
