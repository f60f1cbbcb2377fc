package stock

import skuaction.SkuAction

/** The chosen SKU's stock state, and what the confirm button does while it can be bought (add to cart when null). */
data class StockInfo(
    val status: StockStatus,
    val skuAction: SkuAction? = null,
)
