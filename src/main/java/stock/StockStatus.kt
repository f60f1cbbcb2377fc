package stock

/** Whether the chosen SKU can be bought, or is sold out with or without a back-in-stock alert set. */
enum class StockStatus {
    NotSoldOut,
    SoldOut,
    Subscribed,
}
