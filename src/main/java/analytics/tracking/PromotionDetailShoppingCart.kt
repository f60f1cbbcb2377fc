/*
 * Clickable select-item action for the promotion detail shopping cart, tracked as PromotionDetail.
 * It matches PromotionDetailTracking except for its shopping-cart description, and its title is
 * read from a ga_category key.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class PromotionDetailShoppingCart : AnalyticsActionBase() {
    override fun getTitle(context: Context) =
        context.getString(R.string.ga_category_promotepagev2_select_item)

    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_promotepagev2_select_sku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_promotepagev2_shoppingcart)

    override fun getTrackingInfo() = AddToCartType.PromotionDetail
    override fun isClickable() = true
}
