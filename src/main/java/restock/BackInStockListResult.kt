package restock

/** The member's back-in-stock products and how many there are. */
data class BackInStockListResult(val totalCount: Int, val items: List<MyPointGiftItem>?)
