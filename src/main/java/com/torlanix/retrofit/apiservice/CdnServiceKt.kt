/*
 * Declares suspend GET calls. Their relative paths resolve against the base URL of the Retrofit
 * instance that builds the interface, so the host is set there. Each call suspends without
 * blocking its thread and resumes with the raw Response. Network and decoding failures throw, and
 * the body is decoded only for a 2xx status. ResponseHelper.handle can turn such a Response into
 * its body or an exception. Nullable query parameters are left out of the URL when null.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResponse
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import retrofit2.Response
import retrofit2.http.GET
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import retrofit2.http.Query

/**
 * The shop's cached read API (CDN host, paths under webapi/), coroutine flavour.
 */
interface CdnServiceKt {

    /**
     * salePageId, sourceType and promotionCode are dropped from the query when null, while source
     * is always sent; the Boolean goes out as true or false.
     */
    @GET("webapi/SalePageV2/GetSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String?,
        @Query("sourceType") sourceType: String?,
        @Query("source") source: String,
        @Query("isEnableAdditionalInfo") isEnableAdditionalInfo: Boolean,
        @Query("promotionCode") promotionCode: String?,
    ): Response<SalePageV2Info>

    /**
     * The body is wrapped in ApiResponse, so a caller unwraps two levels: first the Response, then
     * the ApiResponse.
     */
    @GET("webapi/SalePageV2/GetRegularSalePageSetting")
    suspend fun getRegularSalePageSetting(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
    ): Response<ApiResponse<SalePageRegularOrder>>

    @GET("webapi/Promotion/GetPromotionAdditionalInfo")
    suspend fun getPromotionAdditionalInfo(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("source") source: String,
    ): Response<PromotionAdditionalInfoResponse>

    /**
     * startTime is sent as the Long's decimal digits and endTime as the String exactly as given,
     * so the caller picks the text form of endTime.
     */
    @GET("webapi/PromotionEngine/GetPromotionEngineDetail")
    suspend fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("customId") customId: Int,
        @Query("endTime") endTime: String,
        @Query("startTime") startTime: Long,
    ): Response<PromotionEngineDetail>

    @GET("webapi/Promotion/GetPromotionTabList")
    suspend fun getPromotionTabList(@Query("shopId") shopId: Int): Response<PromotionTabResponse>

    @GET("webapi/ShopPayShipping/GetShopPayShippingTypeDisplaySettingList")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Query("shopId") shopId: Int,
        @Query("returnType") returnType: String,
    ): Response<ShopPayShippingReturnCode>

    /**
     * The Kotlin parameter shopCategory is sent under the key shopCategoryId. memberId and
     * pageSourceCode are left out when null, and every other key is always sent; pageIndex and
     * pageSize page the list.
     */
    @GET("webapi/Promotion/GetShopPromotionDiscountList")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("shopCategoryId") shopCategory: Int,
        @Query("memberCardId") memberCardId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("memberId") memberId: Int?,
        @Query("source") source: String,
        @Query("pageSourceCode") pageSourceCode: String?,
    ): Response<PromotionDiscount>

    @GET("webapi/VipMember/GetMemberZoneSettingList")
    suspend fun getMemberZoneSettingList(@Query("shopId") shopId: Int): Response<BrivanorSettingListReturnCode>

    @GET("webapi/VipMember/GetVipMemberCustomLinkSettings")
    suspend fun getVipMemberCustomLinkSettings(@Query("shopId") shopId: Int): Response<VipMemberDisplayLink>
}
