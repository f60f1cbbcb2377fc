/*
 * Binds a single review row: user, date, stars, SKU and the text. The text is shown collapsed to
 * two lines until the row is expanded. Taps on the text or on its "more" label go through
 * ReviewActionClickListener to expandReview. That method sets isExpanded on the item and asks the
 * adapter to rebind the row. The rebind then takes the unclamped branch of bind. Expansion state
 * lives on the ReviewContentItem, not the holder, so it survives view recycling.
 */
package product.review

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.bootstrap.IdRes
import cms.view.ReviewContentLayoutRunnable
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView
import util.bindView
import multitype.MultiTypeViewHolder
import vg.ReviewAdapter
import wg.ReviewContentItem
import date.DateFormatter

class ProductReviewViewHolder(itemView: View) :
    MultiTypeViewHolder<Any?>(itemView) {

    private val userName: TextView by itemView.bindView<TextView>(IdRes.product_review_user_name)
    private val starLevel: ProductReviewStarLevelView by itemView.bindView<ProductReviewStarLevelView>(IdRes.product_review_star_level)
    private val skuName: TextView by itemView.bindView<TextView>(IdRes.product_review_sku_name)
    private val skuDivider: View by itemView.bindView<View>(IdRes.sku_divider)
    private val dateTime: TextView by itemView.bindView<TextView>(IdRes.product_review_datetime)
    private val content: TextView by itemView.bindView<TextView>(IdRes.product_review_content)
    private val contentMore: TextView by itemView.bindView<TextView>(IdRes.product_review_content_more)
    private val contentDivider: View by itemView.bindView<View>(IdRes.product_review_content_divider)

    /**
     * Must be set for expandReview to redraw the row; while null, the flag is set but the row is
     * not refreshed.
     */
    var adapter: ReviewAdapter? = null

    override fun bind(item: Any?, position: Int) {
        val reviewItem = item?.let { it as ReviewContentItem }
        val review: SalePageReview? = reviewItem?.review

        userName.text = review?.userName.orEmpty()
        dateTime.text =
            DateFormatter(review?.dateTime ?: 0L).toString()
        content.text = review?.content.orEmpty()
        skuName.text = review?.skuName.orEmpty()
        starLevel.level = review?.starLevel ?: 0

        // Hiding the view when empty avoids a blank gap for reviews with no written text.
        if (content.text.isEmpty()) {
            content.visibility = View.GONE
        } else {
            content.visibility = View.VISIBLE
        }

        // The SKU divider follows the SKU text, so a review without an SKU shows neither.
        if (skuName.text.isEmpty()) {
            skuDivider.visibility = View.GONE
        } else {
            skuDivider.visibility = View.VISIBLE
        }

        // Collapsed rows clip to two lines with a trailing ellipsis; expanded rows lift the limit
        // entirely.
        if (reviewItem?.isExpanded == true) {
            content.ellipsize = null
            content.maxLines = Int.MAX_VALUE
        } else {
            content.ellipsize = TextUtils.TruncateAt.END
            content.maxLines = 2
        }

        // The runnable is queued on the view's message loop, so it runs after this bind returns.
        content.post(ReviewContentLayoutRunnable(this))
        // Action code 0 marks a tap on the text itself, and 1 below marks a tap on the "more"
        // label.
        content.setOnClickListener(
            ReviewActionClickListener(
                this,
                reviewItem,
                0
            )
        )
        contentMore.setOnClickListener(
            ReviewActionClickListener(
                this,
                reviewItem,
                1
            )
        )

        // The last row keeps its divider space but draws nothing; INVISIBLE rather than GONE holds
        // the layout height steady.
        if (reviewItem?.isLastItem == true) {
            contentDivider.visibility = View.INVISIBLE
        } else {
            contentDivider.visibility = View.VISIBLE
        }
    }


    /**
     * Acts only once per item. A null item, an already expanded one, or a row whose "more" label
     * is not visible leaves everything unchanged.
     */
    fun expandReview(review: ReviewContentItem?) {
        if (review != null &&
            !review.isExpanded &&
            contentMore.visibility == View.VISIBLE
        ) {
            review.isExpanded = true
            adapter?.notifyItemChanged(adapterPosition)
        }
    }
}
