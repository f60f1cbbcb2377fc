package skuview

import androidx.lifecycle.Observer
import product.sku.SkuProperty
import skuviewmodel.SkuViewModel

/**
 * Hands one piece of the SKU sheet's state to [skuView]: kind 0 the price, 1 the SKUs, 2 the stock
 * of the chosen SKU, 3 the chosen SKU.
 */
class SkuLiveDataObserver(private val skuView: SkuView, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as? SkuViewModel.PriceState)?.let { skuView.showPrice(it.price, it.suggestPrice) }
            1 -> skuView.showSkus((value as? List<SkuProperty>).orEmpty())
            2 -> skuView.showStock(value as? Int ?: 0)
            else -> skuView.showSelectedSku(value as? SkuProperty)
        }
    }
}
