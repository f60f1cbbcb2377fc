/*
 * Action with no labels, tracked as AddToCart, that overrides the base default to report itself
 * clickable.
 */
package analytics.tracking

import product.sku.AddToCartType

class AddToCartOnly : AnalyticsActionBase() {
    override fun getTrackingInfo() =
        AddToCartType.AddToCart
    override fun isClickable() = true
}
