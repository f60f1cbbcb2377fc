/*
 * Each suspend call suspends the coroutine without blocking its thread. Network and decoding
 * failures throw, and the body is decoded only for a 2xx status. ApiClientSetup.install sets
 * WebApiClient.webApiService from TorlaNixApiClientV2.webApiServiceKt, and
 * TradesOrderReminderViewModel.refresh reaches getShippingStatusForUser through it. refresh reads
 * body()?.Data and catches every exception, so a failure leaves the reminder as it was.
 * ResponseHelper.handle or RetrofitHelper.checkResponse can turn a Response into its body or an
 * HttpException.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.apiresponse.ApiResponse
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.reward.RewardPointListRoot
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's web API (web host, paths under webapi/), coroutine flavour: each call answers the
 * raw Response, so a non-2xx status arrives as a response without body.
 */
interface WebApiServiceKt {

    @GET("webapi/VipMember/GetVIPMemberHashInfo")
    suspend fun getVIPMemberHashInfo(@Query("shopId") shopId: Int): Response<GetVIPMemberHashInfoResponse>

    /**
     * startTime and endTime are Longs sent as decimal digits, in whatever unit the caller passes;
     * pageIndex and pageSize page the history.
     */
    @GET("webapi/Invite/GetInviteHistory")
    suspend fun getInviteHistory(
        @Query("inviteCode") inviteCode: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
    ): Response<InviteHistoryResponse>

    /**
     * shopId and memberId are Longs here, unlike the Int shopId of most calls in this interface.
     */
    @GET("webapi/Invite/GetInvitePromoCode")
    suspend fun getInvitePromoCode(@Query("shopId") shopId: Long, @Query("memberId") memberId: Long): Response<InvitePromoCodeResponse>

    @GET("webapi/Invite/GetInvitePromoCodeDetail")
    suspend fun getInvitePromoCodeDetail(@Query("shopId") shopId: Long, @Query("customId") customId: Long): Response<InvitePromoCodeDetailResponse>

    /**
     * Pages one city's stores. getLocationListByArea narrows to a district and sends pageSize
     * without pageIndex.
     */
    @GET("webapi/LocationV2/GetLocationListByCity")
    suspend fun getLocationListByCity(
        @Query("shopId") shopId: Int,
        @Query("cityId") cityId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<LocationListByCityRoot>

    /**
     * Same return type as getLocationListByCity but with no city, so the same list handling fits
     * both.
     */
    @GET("webapi/LocationV2/GetOverseaLocationList")
    suspend fun getOverseaLocationList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/LocationV2/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("cityId") cityId: Int,
        @Query("districtId") districtId: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<LocationListByCityRoot>

    @GET("webapi/LocationV2/GetCityAreaList")
    suspend fun getCityAreaList(@Query("shopId") shopId: Int): Response<CityAreaListRoot>

    /**
     * Stores sorted by distance when a position is given.
     */
    @GET("webapi/LocationV2/GetLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
    ): Response<LocationListRoot>

    /**
     * Takes only locationId, with no shopId.
     */
    @GET("webapi/LocationV2/GetLocationDetail")
    suspend fun getLocationDetail(@Query("locationId") locationId: Int): Response<LocationDetailRoot>

    /**
     * promotionId is an Int here, as in CdnServiceKt.getPromotionEngineDetail, and both keys are
     * always sent.
     */
    @GET("webapi/PromotionEngine/IsMatchedUserScopes")
    suspend fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    /**
     * Takes only an Int salePageId, with no shopId.
     */
    @GET("webapi/SalePage/GetSalePageRealTimeData")
    suspend fun getSalePageRealTimeData(@Query("salePageId") salePageId: Int): Response<SalePageRealTimeData>

    /**
     * Same path and parameters as WebApiService.getVipInfo, answered as a Response instead of a
     * Flowable.
     */
    @GET("webapi/VipMember/GetVipInfo")
    suspend fun getVipInfo(@Query("shopId") shopId: Int, @Query("isVipMemberPreview") isVipMemberPreview: Boolean): Response<VipMemberDataRoot>

    /**
     * Also declared on CdnService as a Flowable. The two may reach different hosts, since each
     * resolves the path against its own Retrofit instance's base URL.
     */
    @GET("webapi/VipMember/GetVIPMemberDisplaySettings")
    suspend fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Response<VIPMemberDisplaySettings>

    /**
     * neededPermissions is a Long and appVer a String, both sent as given; none of the five keys
     * is nullable, so all are always present.
     */
    @GET("webapi/VipMember/GetVIPMemberItem")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("neededPermissions") neededPermissions: Long,
        @Query("code") code: Int,
        @Query("appVer") appVer: String,
        @Query("isEnableRegistrationSetting") isEnableRegistrationSetting: Boolean,
    ): Response<VipMemberItemData>

    /**
     * Takes no query parameters. The Boolean sits inside ApiResponse, so even a 2xx Response still
     * needs unwrapping.
     */
    @GET("webapi/VipMember/GetIsPhantomMember")
    suspend fun getIsPhantomMember(): Response<ApiResponse<Boolean>>

    /**
     * code is non-null here, so the key is always sent; the WebApiService version accepts null and
     * then drops the key.
     */
    @GET("webapi/VipMember/GetOpenCardPresentStatus")
    suspend fun getOpenCardPresentStatus(@Query("shopId") shopId: Int, @Query("code") code: String): Response<PresentStatus>

    @GET("webapi/VipMember/GetNonVIPOpenCardPresentStatus")
    suspend fun getNonVIPOpenCardPresentStatus(@Query("shopId") shopId: Int, @Query("code") code: String): Response<PresentStatus>

    @GET("webapi/VipMember/GetBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(@Query("shopId") shopId: Int, @Query("memberCode") memberCode: String): Response<PresentStatus>

    @GET("webapi/VipMember/GetMemberPresentWithPurchase")
    suspend fun getMemberPresentWithPurchase(@Query("shopId") shopId: Int): Response<FullCostGift>

    /**
     * This call and the two after it take only shopId; nothing in their parameters names a member.
     */
    @GET("webapi/Crm/GetCrmMemberTier")
    suspend fun getCrmMemberTier(@Query("shopId") shopId: Int): Response<CrmMemberTierData>

    @GET("webapi/Crm/GetCrmShopMemberCardInfo")
    suspend fun getCrmShopMemberCardInfo(@Query("shopId") shopId: Int): Response<CrmShopMemberCard>

    @GET("webapi/Crm/GetMemberLocationTradesSummary")
    suspend fun getMemberLocationTradesSummary(@Query("shopId") shopId: Int): Response<MemberLocationTradesSummaryRoot>

    /**
     * Same path and the same TotalBalancePointReturnCode type as WebApiService.getLoyaltyPoints.
     */
    @GET("webapi/LoyaltyPoint/GetTotalBalancePoint")
    suspend fun getLoyaltyPoints(@Query("shopId") shopId: Int): Response<TotalBalancePointReturnCode>

    /**
     * TradesOrderReminderViewModel.refresh calls this with NyConfig.getShopId(). Its Data carries
     * the WaitingToShipping, Shipping and Arrived counts that the reminder turns into its title,
     * subtitle and progress steps.
     */
    @GET("webapi/TradesOrder/GetShippingStatusForUser")
    suspend fun getShippingStatusForUser(@Query("shopId") shopId: Int): Response<ShippingStatus>

    @GET("webapi/LineBinding/GetIsEnableRegisterLineBinding")
    suspend fun getIsEnableRegisterLineBinding(@Query("shopId") shopId: Int, @Query("platform") platform: String): Response<LineRegisterBindingEnable>

    @GET("webapi/LineBinding/GetIsLineBinding")
    suspend fun getIsLineBinding(@Query("shopId") memberId: Int, @Query("lineAppId") lineAppId: Long): Response<MemberLineBinding>

    @GET("webapi/LineBinding/GetLineJoiningRewardInfo")
    suspend fun getLineJoiningRewardInfo(
        @Query("shopId") memberId: Int,
        @Query("userToken") userToken: String,
        @Query("appVersion") appVersion: String,
        @Query("source") source: String,
        @Query("device") device: String,
        @Query("deviceType") deviceType: String,
    ): Response<LineJoiningRewardInfo>

    /** The shop's point activities open now. */
    @GET("webapi/RewardPoint/GetRewardPointList")
    suspend fun getRewardPointList(@Query("shopId") shopId: Int): Response<RewardPointListRoot>

    /** One point activity: its periods, gifts and stores. */
    @GET("webapi/RewardPoint/GetRewardPointDetail")
    suspend fun getRewardPointDetail(@Query("shopId") shopId: Int, @Query("activityId") activityId: Int): Response<RewardPointDetailRoot>

    /** The logged-in member's points in a point activity. */
    @GET("webapi/RewardPoint/GetMemberRewardPoint")
    suspend fun getMemberRewardPoint(@Query("shopId") shopId: Int, @Query("activityId") activityId: Int): Response<MemberRewardPointRoot>

    /** The logged-in member's code and cell phone, shown beside a gift's redemption barcode. */
    @GET("webapi/LocationWizard/GetMemberInfo")
    suspend fun getLocationWizardMemberInfo(@Query("shopId") shopId: Int): Response<LocationWizardMemberInfoRoot>
}
