package skuview

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import skuoption.ProductSkuOptionWrapper

/**
 * A tap on "buy regularly" or "buy once" in the SKU sheet: buying once needs no periods, so the
 * period count is cleared; buying regularly asks for it again.
 */
class RegularBuyClickListener(private val skuView: SkuView) : (ProductSkuOptionWrapper) -> Unit {
    override fun invoke(option: ProductSkuOptionWrapper) {
        val viewModel = skuView.viewModel
        val once = option.tag == BuyTypeOption.OnlyOnce.value.toString()
        viewModel.regularOrderTimes.value = if (once) 0 else viewModel.regularProvider.value
    }
}
