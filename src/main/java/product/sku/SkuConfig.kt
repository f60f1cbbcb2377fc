package product.sku

/**
 * How the SKU options of one sale page behave: whether sold-out options stay selectable and the
 * quantity to start from.
 */
class SkuConfig(
    val salePage: SkuSalePage,
    val showSoldOut: Boolean = true,
    val defaultQty: Int = 1
)
