/*
 * Add-to-cart action under the shopping-cart product-page category, using the bottom subtitle and
 * tracked as AddToCart. It differs from ShoppingCartProductPage only in subtitle and is not
 * clickable.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class ShoppingCartProductPageBottom : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku_bottom)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_shoppingcart_productpage)

    override fun getTrackingInfo() = AddToCartType.AddToCart
}
