package wg

/** The review summary of [salePageId]: the average [starLevel] and how many reviews there are. */
class ReviewHeaderItem(
    @JvmField val salePageId: Int,
    @JvmField val starLevel: Double,
    @JvmField val reviewCount: Int
)
