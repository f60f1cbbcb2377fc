/*
 * Clickable select-item action on the promotion detail page, tracked as PromotionDetail. It
 * matches PromotionDetailShoppingCart except for its description, and its title is read from a
 * ga_category key.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class PromotionDetailTracking : AnalyticsActionBase() {
    override fun getTitle(context: Context) =
        context.getString(R.string.ga_category_promotepagev2_select_item)

    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_promotepagev2_select_sku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_promotepagev2)

    override fun getTrackingInfo() = AddToCartType.PromotionDetail
    override fun isClickable() = true
}
