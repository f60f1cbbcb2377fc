/*
 * Routes invite, location and promotion requests from suspending callers to one of two service
 * objects. Each method hands the service's result to ResponseHelper.handle and returns its value
 * as the typed model. No state is kept beyond the two service properties, and callers must assign
 * both before the first request. Arguments are forwarded without validation. The methods are
 * independent of one another, so no call order between them is required.
 */
package app.api

import app.page.PageType
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.retrofit.ResponseHelper
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/**
 * A single shared instance, so the service objects assigned to its two properties serve every
 * caller in the process.
 */
object WebApiClient {

    /**
     * Must be set before any method that uses it runs; reading it earlier throws
     * UninitializedPropertyAccessException, and reassigning it redirects all later calls.
     */
    lateinit var webApiService: WebApiServiceKt
    /**
     * Backs the promotion detail, promotion tab, additional info, pay shipping and discount list
     * calls; the same lateinit rule as webApiService applies.
     */
    lateinit var webCdnService: CdnServiceKt

    suspend fun getInviteHistory(
        inviteCode: String,
        pageIndex: Int,
        pageSize: Int,
        startTime: Long,
        endTime: Long
    ): InviteHistoryResponse {
        return ResponseHelper.handle(webApiService.getInviteHistory(inviteCode, pageIndex, pageSize, startTime, endTime))
    }

    suspend fun getInvitePromoCode(shopId: Long, memberId: Long): InvitePromoCodeResponse {
        return ResponseHelper.handle(webApiService.getInvitePromoCode(shopId, memberId))
    }

    suspend fun getInvitePromoCodeDetail(shopId: Long, customId: Long): InvitePromoCodeDetailResponse {
        return ResponseHelper.handle(webApiService.getInvitePromoCodeDetail(shopId, customId))
    }

    suspend fun getLocationListByCity(
        shopId: Int,
        cityId: Int,
        pageIndex: Int,
        pageSize: Int
    ): LocationListByCityRoot {
        return ResponseHelper.handle(webApiService.getLocationListByCity(shopId, cityId, pageIndex, pageSize))
    }

    suspend fun getOverseaLocationList(
        shopId: Int,
        pageIndex: Int,
        pageSize: Int
    ): LocationListByCityRoot {
        return ResponseHelper.handle(webApiService.getOverseaLocationList(shopId, pageIndex, pageSize))
    }

    suspend fun getPromotionAdditionalInfo(shopId: Int, promotionId: Int): PromotionAdditionalInfoResponse {
        // The third argument is fixed to "list", so callers cannot pick another value for it.
        return ResponseHelper.handle(webCdnService.getPromotionAdditionalInfo(shopId, promotionId, "list"))
    }

    suspend fun getPromotionEngineDetail(
        shopId: Int,
        promotionId: Int,
        customId: Int,
        endTime: String,
        startTime: Long
    ): PromotionEngineDetail {
        // endTime arrives as a String while startTime is a Long; both are forwarded unchanged.
        return ResponseHelper.handle(webCdnService.getPromotionEngineDetail(shopId, promotionId, customId, endTime, startTime))
    }

    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse {
        return ResponseHelper.handle(webCdnService.getPromotionTabList(shopId))
    }

    suspend fun getShopCityAreaList(shopId: Int): CityAreaListRoot {
        return ResponseHelper.handle(webApiService.getCityAreaList(shopId))
    }

    suspend fun getShopLocationList(shopId: Int, latitude: Double?, longitude: Double?): LocationListRoot {
        // Null coordinates are passed through as null rather than replaced with defaults.
        return ResponseHelper.handle(webApiService.getLocationList(shopId, latitude, longitude))
    }

    suspend fun getShopLocationListByArea(
        shopId: Int,
        cityId: Int,
        districtId: Int,
        pageSize: Int
    ): LocationListByCityRoot {
        // Only a page size is sent here, unlike the city and oversea lookups that also take a page
        // index.
        return ResponseHelper.handle(webApiService.getLocationListByArea(shopId, cityId, districtId, pageSize))
    }

    // CDN service
    suspend fun getShopPayShippingTypeDisplaySettingList(
        shopId: Int,
        returnType: String
    ): ShopPayShippingReturnCode {
        return ResponseHelper.handle(webCdnService.getShopPayShippingTypeDisplaySettingList(shopId, returnType))
    }

    suspend fun getShopPromotionDiscountList(
        shopId: Int,
        shopCategory: Int,
        memberCardId: String,
        pageIndex: Int,
        pageSize: Int,
        startTime: String,
        endTime: String,
        memberId: Int?,
        pageType: PageType? = null
    ): PromotionDiscount {
        // Like getPromotionAdditionalInfo, this pins the "list" argument. A null pageType becomes
        // a null source code, so a call made without pageType sends null as the last argument.
        return ResponseHelper.handle(webCdnService.getShopPromotionDiscountList(
            shopId,
            shopCategory,
            memberCardId,
            pageIndex,
            pageSize,
            startTime,
            endTime,
            memberId,
            "list",
            pageType?.sourceCode,
        ))
    }

    suspend fun isMatchedUserScopes(
        shopId: Int,
        promotionId: Int
    ): PromotionEngineIsMatchedUserScopesReturnCode {
        // Uses webApiService rather than webCdnService, unlike the other promotion calls in this
        // object.
        return ResponseHelper.handle(webApiService.isMatchedUserScopes(shopId, promotionId))
    }
}
