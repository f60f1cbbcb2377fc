package skuview

import skuoption.ProductSkuOptionWrapper

/** A tap on a way to buy (money or points) in the SKU sheet. */
class WayToBuyClickListener(private val skuView: SkuView) : (ProductSkuOptionWrapper) -> Unit {
    override fun invoke(option: ProductSkuOptionWrapper) {
        skuView.viewModel.selectWayToBuy(option)
    }
}
