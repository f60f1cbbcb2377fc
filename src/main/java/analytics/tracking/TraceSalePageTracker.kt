/*
 * An analytics action that tracks adding to the wish list.
 */
package analytics.tracking

import product.sku.AddToCartType

/**
 * 追蹤清單
 */
class TraceSalePageTracker : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.WishListAddToCart
}
