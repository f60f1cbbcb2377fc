package com.torlanix.data.model.cms.model.data

/**
 * A product module (layout A): its title, products and card picture ratio.
 */
data class CmsProductA(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val product: List<CmsProduct?> = emptyList(),
    val productAInfo: ProductInfo? = null,
    val productCardEdge: CmsProductCardEdge = CmsProductCardEdge(1.0),
) {
    /**
     * How the cards show: prices and the add-to-cart button.
     */
    data class ProductInfo(val isShowPrice: Boolean = true, val isShowAddToCart: Boolean = true)
}
