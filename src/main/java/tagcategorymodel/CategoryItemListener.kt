/*
 * Handles a tap on a tag-category card: it records a select-item analytics event with the card's
 * sale-page id, title and position, then routes to that sale page.
 */
package tagcategorymodel

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import com.torlanix.R
import router.AppRouter
import salepage.SalePageItem

/** Opens the sale page of a tapped tag-category card. */
class CategoryItemListener(private val fragment: Fragment) {

    fun onItemClick(item: SalePageItem, position: Int) {
        // A fragment that is no longer attached has no activity, and the tap is then ignored.
        val activity = fragment.activity ?: return
        AnalyticsTracker.getInstance().trackSelectItem(
            activity.getString(R.string.fa_tag_category),
            item.salePageId.toString(),
            item.title,
            null,
            position,
            null
        )
        AppRouter.toSalePage(item.salePageId).navigate(activity, null)
    }
}
