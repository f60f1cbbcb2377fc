/*
 * Clickable action with no labels, tracked under the board-detail add-to-cart type.
 */
package analytics.tracking

import product.sku.AddToCartType

/**
 * 購物清單主頁加入購物車
 */
class BoardDetailAddToCart : AnalyticsActionBase() {
    /**
     * 購物清單主頁加入購物車
     */
    override fun getTrackingInfo() = AddToCartType.BoardDetailAddToCart
    override fun isClickable() = true
}
