/*
 * Clickable add-to-cart action from the shopping cart's buy-extra section, tracked as
 * ShoppingCartAddToCart. It differs from ShoppingCartThresholdBuyExtra only in its description
 * string.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class ShoppingCartBuyExtra : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_shoppingcart_buyextra)

    override fun getTrackingInfo() = AddToCartType.ShoppingCartAddToCart
    override fun isClickable() = true
}
