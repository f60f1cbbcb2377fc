package skuoption

/**
 * One SKU option level, such as colour or size, with its options in order.
 */
data class SkuOptionGroup(
    val title: String,
    val options: List<ProductSkuOptionWrapper>
)
