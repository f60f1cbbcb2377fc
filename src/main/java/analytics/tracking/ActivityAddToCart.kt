/*
 * Describes an activity-page add-to-cart action with three localized labels, tracked as AddToCart.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

/**
 * 活動頁加入購物車
 */
class ActivityAddToCart : AnalyticsActionBase() {
    /**
     * No isClickable override is needed here, because the base isClickable tests for this exact
     * type and returns true.
     */
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) = context.getString(R.string.ga_action_addshoppingcartsku)
    override fun getDescription(context: Context) = context.getString(R.string.ga_category_activity)
    override fun getTrackingInfo() = AddToCartType.AddToCart
}
