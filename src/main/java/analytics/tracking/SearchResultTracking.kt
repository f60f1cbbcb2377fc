/*
 * Hidden, non-clickable action with no labels, tracked under the SearchResult add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

/**
 * 搜尋結果頁
 */
class SearchResultTracking : AnalyticsActionBase() {
    override fun getTrackingInfo() = AddToCartType.SearchResult
}
