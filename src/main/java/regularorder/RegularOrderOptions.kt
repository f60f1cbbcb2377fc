package regularorder

import skuoption.ProductSkuOptionWrapper

/**
 * The regular-order choices of the SKU sheet: buy regularly or once, the delivery periods, and
 * whether the order keeps running until the member stops it.
 */
data class RegularOrderOptions(
    val buyOptions: List<ProductSkuOptionWrapper>,
    val periodOptions: List<ProductSkuOptionWrapper>,
    val isContinuous: Boolean,
) {
    /** The delivery periods, shown by the period option view. */
    val items: List<ProductSkuOptionWrapper>
        get() = periodOptions

    /** The buy choices, regularly or once, shown by the buy option view. */
    val times: List<ProductSkuOptionWrapper>
        get() = buyOptions
}
