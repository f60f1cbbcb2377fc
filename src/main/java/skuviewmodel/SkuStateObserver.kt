package skuviewmodel

import androidx.lifecycle.Observer
import skuoption.ProductSkuOptionWrapper

/**
 * Follows the way to buy of a regular order: paying with points buys once, so the regular-order
 * choices are cleared; paying in money offers them again.
 */
class SkuStateObserver(private val viewModel: SkuViewModel) : Observer<List<ProductSkuOptionWrapper>> {

    private var savedOptions = viewModel.regularBuyItems.value

    override fun onChanged(value: List<ProductSkuOptionWrapper>) {
        val paysWithPoints = value.firstOrNull { it.isSelected }?.tag?.let { it != product.sku.SkuViewModelFactory.MONEY_TAG } == true
        if (paysWithPoints) {
            viewModel.regularBuyItems.value?.let { savedOptions = it }
            viewModel.regularBuyItems.value = null
        } else if (viewModel.regularBuyItems.value == null && savedOptions != null) {
            viewModel.regularBuyItems.value = savedOptions
        }
    }
}
