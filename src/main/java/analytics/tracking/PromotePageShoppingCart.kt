/*
 * Clickable add-to-cart action from a promotion page's shopping cart. Its labels match
 * PromotePageAddToCart except for the description, and it is tracked as ShoppingCartAddToCart
 * instead of AddToCart.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class PromotePageShoppingCart : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_promotepage_shoppingcart)

    override fun getTrackingInfo() = AddToCartType.ShoppingCartAddToCart
    override fun isClickable() = true
}
