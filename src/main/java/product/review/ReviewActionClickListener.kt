/*
 * Click listener that passes its review item to the holder's expandReview when the text or its
 * "more" label is tapped.
 */
package product.review

import android.view.View
import wg.ReviewContentItem

class ReviewActionClickListener(
    private val reviewHolder: ProductReviewViewHolder,
    private val review: ReviewContentItem?,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0: content clicked, otherwise: "more" clicked
        when (actionType) {
            0 -> reviewHolder.expandReview(review)
            else -> reviewHolder.expandReview(review)
        }
    }
}
