/*
 * Hidden, non-clickable action with no labels, tracked under the CyteRoDetail add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

class CyteRoDetail2 : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.CyteRoDetail
}
