package skuoption

/**
 * One choice of a product's option list (a colour, a size, a way to pay, a delivery period): its
 * [tag], the text shown, and whether it is chosen, may be tapped, can still be had, and stays
 * chosen when tapped.
 */
data class ProductSkuOptionWrapper(
    val tag: String,
    val isSelected: Boolean,
    val content: String,
    val isEnabled: Boolean,
    val isAvailable: Boolean,
    val hasSelectedAttr: Boolean,
)
