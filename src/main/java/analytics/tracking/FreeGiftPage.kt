/*
 * Clickable add-to-cart action on the free-gift page, tracked as AddToCart. It uses the standard
 * add-to-cart title and subtitle, and its description comes from a ga_action key rather than a
 * category key.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class FreeGiftPage  : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_action_freegiftpage)

    override fun getTrackingInfo() = AddToCartType.AddToCart
    override fun isClickable() = true
}
