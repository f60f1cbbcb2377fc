package og

/** The first screen's store stock query row, showing [text]. */
class ProductStockQueryEvent(@JvmField val text: String)
