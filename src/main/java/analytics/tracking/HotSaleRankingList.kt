/*
 * Hidden, non-clickable action with no labels, tracked under the HotSaleRankingList add-to-cart
 * type.
 */
package analytics.tracking

import product.sku.AddToCartType

class HotSaleRankingList : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.HotSaleRankingList
}
