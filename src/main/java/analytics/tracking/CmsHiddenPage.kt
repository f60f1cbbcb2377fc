/*
 * Hidden, non-clickable action with no labels, tracked under the CmsHiddenPage add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

class CmsHiddenPage : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.CmsHiddenPage
}
