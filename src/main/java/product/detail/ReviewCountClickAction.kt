package product.detail

import analytics.AnalyticsTracker
import res.R

/** Reports a tap on the review count of sale page [salePageId]; [text] is the tapped text. */
class ReviewCountClickAction(
    private val owner: ProductPagerViewHolder,
    private val salePageId: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        AnalyticsTracker.getInstance().sendEvent(
            owner.context.getString(R.string.fa_salepage_review_content),
            null,
            text,
            owner.context.getString(R.string.fa_sale_page),
            salePageId.toString(),
            null,
        )
    }
}
