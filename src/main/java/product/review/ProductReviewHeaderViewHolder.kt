/*
 * Fills the review header with the rating and a tappable review-count summary. The summary comes
 * from ReviewSummaryFormatter, and ReviewFooterClickAction receives its taps. A missing header
 * item still yields a complete row.
 */
package product.review

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.bootstrap.IdRes
import util.bindView
import util.formatRating
import multitype.MultiTypeViewHolder
import wg.ReviewHeaderItem

class ProductReviewHeaderViewHolder(itemView: View) :
    MultiTypeViewHolder<Any?>(itemView) {
    private val context: Context = itemView.context

    private val starLevel: TextView by itemView.bindView<TextView>(IdRes.product_review_header_star_level)
    private val reviewsQty: TextView by itemView.bindView<TextView>(IdRes.product_review_header_reviews_qty)

    override fun bind(item: Any?, position: Int) {
        val headItem = item?.let { it as ReviewHeaderItem }

        // With no header item the rating falls back to the literal "0.0".
        starLevel.text =
                headItem?.run { starLevel.formatRating(1) } ?: "0.0"

        // Without LinkMovementMethod, the ClickableSpan inside the summary text would not receive
        // taps.
        reviewsQty.movementMethod = LinkMovementMethod.getInstance()
        reviewsQty.text = ReviewSummaryFormatter.createReviewSummary(
                context = context,
                count = headItem?.reviewCount ?: 0,
                salePageId = headItem?.salePageId?.toString().orEmpty(),
                onClick = ReviewFooterClickAction(this, headItem)
        )
    }
}
