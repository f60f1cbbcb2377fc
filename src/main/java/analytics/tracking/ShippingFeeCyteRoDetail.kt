/*
 * Hidden, non-clickable action with no labels, tracked under the ShippingFeeCyteRoDetail
 * add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

class ShippingFeeCyteRoDetail : AnalyticsActionBase() {
    override fun getTrackingInfo()= AddToCartType.ShippingFeeCyteRoDetail
}
