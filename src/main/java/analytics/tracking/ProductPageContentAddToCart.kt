/*
 * Add-to-cart action from the product page content area, tracked as AddToCart. It shares its
 * title, description and type with the bottom variant, differs only in its content subtitle, and
 * is not clickable.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

/**
 * 商品頁內容區加入購物車
 */
class ProductPageContentAddToCart : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku_content)

    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_productpage)

    override fun getTrackingInfo() = AddToCartType.AddToCart
}
