/*
 * Hidden, non-clickable action with no labels, tracked under the SalePageListHistory add-to-cart
 * type.
 */
package analytics.tracking

import product.sku.AddToCartType

class SalePageListHistory : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.SalePageListHistory
}
