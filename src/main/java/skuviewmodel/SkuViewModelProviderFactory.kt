/*
 * Gives a ViewModelProvider a SkuViewModel built on the repository and factory passed in; it makes
 * no other ViewModel type.
 */
package skuviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import product.sku.ProductSkuRepo
import product.sku.SkuViewModelFactory

class SkuViewModelProviderFactory(
    private val repo: ProductSkuRepo,
    private val factory: SkuViewModelFactory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SkuViewModel or any supertype of it; any other requested class throws
        // IllegalArgumentException.
        require(modelClass.isAssignableFrom(SkuViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return SkuViewModel(repo, factory) as T
    }
}
