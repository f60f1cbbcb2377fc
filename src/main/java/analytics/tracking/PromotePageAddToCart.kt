/*
 * Clickable add-to-cart action on a promotion page, tracked as AddToCart. It uses the standard
 * add-to-cart title and subtitle with a promote-page category description.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

/**
 * 活動專屬頁面加入購物車
 */
class PromotePageAddToCart : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_promotepage)

    override fun getTrackingInfo() = AddToCartType.AddToCart
    override fun isClickable() = true
}
