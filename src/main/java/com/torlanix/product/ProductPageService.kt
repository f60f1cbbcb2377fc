/*
 * Retrofit suspend calls that return the raw Response. ProductRemoteDataSourceImpl reads body(),
 * which is null on an error status.
 */
package com.torlanix.product

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The product page's reads on the shop's web host. */
interface ProductPageService {

    @GET("webapi/ProductPage/GetProductInfo")
    suspend fun getProductInfo(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("promotionCode") promotionCode: String,
        @Query("getReviewTotalCount") getReviewTotalCount: Boolean,
        @Query("getManualProductTag") getManualProductTag: Boolean,
    ): Response<ProductInfo>

    /**
     * When skuId is null, Retrofit leaves the parameter out, so the stock asked for is the whole
     * sale page's.
     */
    @GET("webapi/ProductPage/GetSalePageStock")
    suspend fun getSalePageStock(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("skuId") skuId: String?,
    ): Response<SalePageStock>
}
