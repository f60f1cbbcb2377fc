/*
 * Default HomeSectionItem for add-to-cart tracking actions. Its labels are empty, its tracking
 * type is AddToCart, and runtime type checks decide visibility and clickability.
 */
package analytics.tracking

import android.content.Context
import product.sku.AddToCartType

open class AnalyticsActionBase : HomeSectionItem {
    override fun getTitle(context: Context) = ""
    override fun getSubtitle(context: Context) = ""
    override fun getDescription(context: Context) = ""
    /**
     * True only for BuyNow instances; every other subclass shown inherits false.
     */
    override fun isVisible() = this is BuyNow
    /**
     * Only ActivityAddToCart gets true here; the other clickable subclasses override this instead.
     */
    override fun isClickable() = this is ActivityAddToCart
    override fun getTrackingInfo() = AddToCartType.AddToCart
}
