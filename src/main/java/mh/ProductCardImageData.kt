package mh

/**
 * A product card's pictures: the pager's picture URLs, an optional cover over them, and the
 * pictures' height to width ratio.
 */
data class ProductCardImageData(
    val banners: List<String>,
    val coverInfo: ProductCardCoverInfo?,
    val ratio: Double,
)
