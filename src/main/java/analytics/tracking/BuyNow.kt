/*
 * Buy-now action on the product page with its own buy-now title and subtitle. The base isVisible
 * returns true for this type alone, and it stays non-clickable because it inherits isClickable.
 */
package analytics.tracking

import android.content.Context
import app.bootstrap.R
import product.sku.AddToCartType

class BuyNow : AnalyticsActionBase() {
    override fun getTitle(context: Context) = context.getString(R.string.ga_action_buynow)
    override fun getSubtitle(context: Context) = context.getString(R.string.ga_action_buynowsku)
    override fun getDescription(context: Context) =
        context.getString(R.string.ga_category_productpage)

    override fun getTrackingInfo() = AddToCartType.BuyNow
}
