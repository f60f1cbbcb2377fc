package cardmodel

/** How a card's main price is drawn. */
enum class PriceStyle { Normal, Highlight }
