package s2

/** A price line and, when the product is sold below it, the suggested price line. */
data class PricePair(val priceText: String, val suggestPriceText: String?)
