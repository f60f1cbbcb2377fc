package cms.view

import android.view.View
import android.widget.TextView
import app.bootstrap.IdRes
import com.garravio.sdk.wallet.WalletCardFragment
import product.review.ProductReviewViewHolder
import recommend.ProductRecommendView

/**
 * Work posted to run after a layout pass, chosen by the target it was made for: a review row
 * shows "more" only when its collapsed text was cut; the wallet card page goes back; the
 * recommended products list is laid out again for the products just set.
 */
class ReviewContentLayoutRunnable private constructor(
    private val kind: Int,
    private val target: Any,
) : Runnable {

    constructor(holder: ProductReviewViewHolder) : this(0, holder)
    constructor(fragment: WalletCardFragment) : this(1, fragment)
    constructor(view: ProductRecommendView) : this(2, view)

    override fun run() {
        when (kind) {
            0 -> {
                val itemView = (target as ProductReviewViewHolder).itemView
                val content = itemView.findViewById<TextView>(IdRes.product_review_content)
                val more = itemView.findViewById<TextView>(IdRes.product_review_content_more)
                val layout = content.layout
                val lines = layout?.lineCount ?: 0
                // Cut text has an ellipsis on its last shown line
                val isCut = lines > 0 && layout!!.getEllipsisCount(lines - 1) > 0
                more.visibility = if (isCut) View.VISIBLE else View.GONE
            }
            1 -> (target as WalletCardFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> (target as ProductRecommendView).listView.requestLayout()
        }
    }
}
