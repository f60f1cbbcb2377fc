package skuview

import skuoption.ProductSkuOptionWrapper

/** A tap on a regular order's delivery period in the SKU sheet. */
class RegularPeriodClickListener(private val skuView: SkuView) : (ProductSkuOptionWrapper) -> Unit {
    override fun invoke(option: ProductSkuOptionWrapper) {
        skuView.viewModel.selectPeriod(option)
    }
}
