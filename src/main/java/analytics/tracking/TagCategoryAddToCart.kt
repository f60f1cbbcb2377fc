/*
 * Hidden, non-clickable action with no labels, tracked under the TagCategoryAddToCart add-to-cart
 * type.
 */
package analytics.tracking

import product.sku.AddToCartType

class TagCategoryAddToCart : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.TagCategoryAddToCart
}
