/*
 * Add-to-cart action under the shopping-cart product-page category, using the content-area
 * subtitle and tracked as AddToCart. The bottom variant differs only in subtitle, and this one is
 * not clickable.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class ShoppingCartProductPage : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku_content)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_shoppingcart_productpage)

    override fun getTrackingInfo() = AddToCartType.AddToCart
}
