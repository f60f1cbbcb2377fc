/*
 * Reports a review content click to analytics, tagging it with page labels from the holder's
 * context and the review's salePageId.
 */
package product.review

import app.bootstrap.StringRes2
import a6.LineConfig
import analytics.AnalyticsTracker
import wg.ReviewHeaderItem

class ReviewFooterClickAction(
    private val holder: ProductReviewHeaderViewHolder,
    private val review: ReviewHeaderItem?
) : (String) -> Unit {
    /**
     * With no review, an empty string is sent and is also passed to LineConfig.toIndexKey.
     */
    override fun invoke(text: String) {
        // The clicked text goes in the label slot, and the id slot is null.
        AnalyticsTracker.getInstance().trackEvent(
            holder.itemView.context.getString(StringRes2.fa_salepage_review_content),
            null,
            text,
            holder.itemView.context.getString(StringRes2.fa_sale_page),
            review?.salePageId?.toString() ?: "",
            LineConfig.toIndexKey(review?.salePageId?.toString() ?: "")
        )
    }
}
