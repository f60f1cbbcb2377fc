/*
 * Sends an analytics event when a review title is reported. The event carries the title, the sale
 * page label and this item's index, given both as a string and as a key derived by LineConfig.
 */
package product.detail

import analytics.AnalyticsTracker
import a6.LineConfig
import res.R

class ReviewTitleAction(
    private val owner: ProductPagerViewHolder,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(title: String) {
        AnalyticsTracker.getInstance().sendEvent(
            owner.context.getString(R.string.fa_salepage_review_title),
            null,
            title,
            owner.context.getString(R.string.fa_sale_page),
            index.toString(),
            LineConfig.toIndexKey(index.toString()),
        )
    }
}
