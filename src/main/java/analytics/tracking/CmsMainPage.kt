/*
 * Hidden, non-clickable action with no labels, tracked under the CmsMainPage add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

class CmsMainPage : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.CmsMainPage
}
