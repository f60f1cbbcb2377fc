package com.torlanix.product

import app.api.ProductWebServices
import brivono.BackInStockService
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import config.AppConfig

/**
 * The product page's data from the shop's servers: product info and stock over REST, the
 * back-in-stock subscriptions from the BFF. A response without body gives null.
 */
class ProductRemoteDataSourceImpl(
    private val service: ProductPageService = ProductWebServices.create(ProductPageService::class.java),
    private val backInStockService: BackInStockService = BackInStockService(),
) : ProductRemoteDataSource {

    private val shopId: Int
        get() = AppConfig.AppSettingsInstance.getShopId()

    override suspend fun fetchProductInfo(
        salePageId: Int,
        promotionCode: String,
        getReviewTotalCount: Boolean,
        getManualProductTag: Boolean
    ): ProductInfo? =
        service.getProductInfo(shopId, salePageId, promotionCode, getReviewTotalCount, getManualProductTag).body()

    override suspend fun fetchSalePageStock(salePageId: Int, skuId: String?): SalePageStock? =
        service.getSalePageStock(shopId, salePageId, skuId).body()

    override suspend fun getBackInStockSkuList(
        productCode: String,
        variantCode: String
    ): List<Android_getBackInStockQuery.SkuList?> = backInStockService.fetchSkuList(productCode, variantCode)
}
