/*
 * Hidden, non-clickable action with no labels, tracked under the CmsCustomPage add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

class CmsCustomPage : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.CmsCustomPage
}
