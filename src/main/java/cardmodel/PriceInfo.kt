package cardmodel

/**
 * A card's prices: the main price text, a second (suggested) price text or null, and
 * [priceLayout]: 0 shows the second price struck through, 1 shows it as a plain note.
 */
data class PriceInfo(
    val mainPrice: String,
    val subPrice: String?,
    val priceLayout: Int,
    val style: PriceStyle,
)
