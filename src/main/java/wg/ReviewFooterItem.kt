package wg

/** The "see all reviews" row under the review previews of [salePageId]. */
class ReviewFooterItem(@JvmField val salePageId: Int)
