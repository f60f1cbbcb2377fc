/*
 * Clickable add-to-cart action tracked as BrivoNoList. Its description is the back-in-stock alert
 * string, not a page-category key like its siblings use.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class BrivoNo : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_addshoppingcart)
    override fun getSubtitle(context: Context) =
        context.getString(R.string.ga_action_addshoppingcartsku)

    override fun getDescription(context: Context) =
        context.getString(R.string.product_mask_back_in_stock_alert)

    override fun getTrackingInfo() = AddToCartType.BrivoNoList
    override fun isClickable() = true
}
