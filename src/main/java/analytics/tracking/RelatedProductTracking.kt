/*
 * Hidden, non-clickable action with no labels, tracked under the ProductPageRelatedProduct
 * add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

class RelatedProductTracking : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.ProductPageRelatedProduct
}
