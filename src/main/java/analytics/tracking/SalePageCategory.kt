/*
 * Clickable action with no labels for the category page, tracked under the SalePageCategory type.
 */
package analytics.tracking

import product.sku.AddToCartType

/**
 * 品類頁
 */
class SalePageCategory : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.SalePageCategory
    override fun isClickable() = true
}
