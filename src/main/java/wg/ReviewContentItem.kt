package wg

import com.torlanix.product.data.SalePageReview

/**
 * One review preview. [isLastItem] drops the divider under it; [isExpanded] shows the whole text
 * once the reader asked for more.
 */
class ReviewContentItem(
    @JvmField val review: SalePageReview,
    @JvmField val isLastItem: Boolean,
    @JvmField var isExpanded: Boolean
)
