/*
 * Add-to-cart action from the bottom of the product page, tracked as AddToCart. It differs from
 * the content-area variant only in its subtitle string and keeps the base non-clickable, hidden
 * defaults.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class ProductPageBottomAddToCart : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku_bottom)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_productpage)

    override fun getTrackingInfo() = AddToCartType.AddToCart
}
