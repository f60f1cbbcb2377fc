/*
 * Clickable add-to-cart action from the shopping cart's threshold buy-extra section, tracked as
 * ShoppingCartAddToCart. Its title and subtitle match ShoppingCartBuyExtra, and only the
 * threshold-specific description differs.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class ShoppingCartThresholdBuyExtra : AnalyticsActionBase() {
    override fun getTitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcart)

    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_shoppingcart_threshold_buyextra)

    override fun getTrackingInfo() = AddToCartType.ShoppingCartAddToCart
    override fun isClickable() = true
}
