/*
 * Lets the ViewModel provider build BrandSalePageViewModel with the brand id, order, image URL and
 * trace manager it needs, since that class has no no-argument constructor.
 */
package fh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.category.SalePageOrderType
import productcard.TraceManager

class BrandSalePageViewModelFactory(
    private val brandId: String,
    private val orderType: SalePageOrderType?,
    private val imageUrl: String?,
    private val traceManager: TraceManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for any other class fails with IllegalArgumentException.
        if (modelClass.isAssignableFrom(BrandSalePageViewModel::class.java)) {
            return BrandSalePageViewModel(brandId, orderType, imageUrl, traceManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
