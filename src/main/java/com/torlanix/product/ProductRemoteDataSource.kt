/*
 * Suspending calls that fetch product info for a sale page, the stock of a sale page for an
 * optional SKU, and the back-in-stock SKU list for a product and variant code. Results may be
 * null, and the list may hold null entries, so callers must filter them.
 */
package com.torlanix.product

import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery

@SuppressWarnings("TooManyFunctions")
interface ProductRemoteDataSource {
    @SuppressWarnings("LongParameterList")
    suspend fun fetchProductInfo(
        salePageId: Int,
        promotionCode: String,
        getReviewTotalCount: Boolean,
        getManualProductTag: Boolean
    ): ProductInfo?

    suspend fun fetchSalePageStock(salePageId: Int, skuId: String?): SalePageStock?

    suspend fun getBackInStockSkuList(
        productCode: String,
        variantCode: String
    ): List<Android_getBackInStockQuery.SkuList?>
}
