/*
 * Each method returns a cold Flowable: the request goes out when it is subscribed, and again on
 * each new subscription. A non-2xx status ends the stream with HttpException instead of a value.
 * Relative paths resolve against the base URL of the building Retrofit instance. A null Int? or
 * String? argument is left out of the URL, so the server sees the key as absent, not empty.
 * Several paths are also declared on WebApiServiceKt as suspend calls that answer the raw
 * Response.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.LoyaltyPointTransactionList
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoRequest
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.promotion.v2.PromotionV2Detail
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.data.model.referee.RefereeEmployeeList
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.data.model.shopinfo.ShopIntroduction
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API (web host, paths under webapi/), RxJava flavour. Reads are GETs with query
 * parameters; writes are POSTs with query parameters or a JSON body.
 */
interface WebApiService {

    /**
     * This getter and the next take only guid, with no shopId, and both decode into
     * NotifyProfileReturnCode; they differ only in path.
     */
    @GET("webapi/AppNotification/GetAllAppPushProfileDataFromReplica")
    fun getAllAppPushProfileDataFromReplica(@Query("guid") guid: String): Flowable<NotifyProfileReturnCode>

    @GET("webapi/AppNotification/GetAllAppPushProfileDataV2")
    fun getAllAppPhshProfileDataV2(@Query("guid") guid: String): Flowable<NotifyProfileReturnCode>

    /**
     * The input object is written as the JSON body, and the answer decodes into ReturnCode.
     */
    @POST("webapi/AppNotification/SetAPPPushProfileDataV2")
    fun setAPPPushProfileDataV2(@Body inputData: NotifyProfileInputData): Flowable<ReturnCode>

    @GET("webapi/Member/GetEmailNotificationSetting")
    fun getEmailNotificationSetting(@Query("shopId") shopId: Int): Flowable<EmailNotificationData>

    /**
     * shopId goes in the query and the settings in the JSON body. The body uses the same type that
     * getEmailNotificationSetting decodes, so a read result can be edited and sent back.
     */
    @POST("webapi/Member/UpdateEmailNotificationSetting")
    fun updateEmailNotificationSetting(@Query("shopId") shopId: Int, @Body data: EmailNotificationData): Flowable<ReturnCode>

    /**
     * One page of a promotion's target sale pages (its callers pass the promotion id).
     */
    @GET("webapi/PromotionV2/GetPromotionDetailList")
    fun getPromotionDetailList(
        @Query("promotionId") promotionId: Int,
        @Query("startIndex") startIndex: Int?,
        @Query("maxCount") maxCount: Int?,
    ): Flowable<PromotionDetail>

    /**
     * Takes the same promotionId as getPromotionDetailList, but without startIndex and maxCount.
     */
    @GET("webapi/PromotionV2/GetPromotionDetail")
    fun getPromotionDetailV2(@Query("promotionId") promotionId: Int): Flowable<PromotionV2Detail>

    /**
     * Answers the cart's new state as plain text.
     */
    @POST("webapi/ShoppingCart/RemoveItem")
    fun getShoppingCartRemoveItem(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("saleProductSKUId") skuId: Int,
        @Query("qty") quantity: Int,
        @Query("countryCode") countryCode: String,
        @Query("hasAppFront") hasAppFront: Int,
    ): Flowable<String>

    /**
     * Adds a sale page to the member's favourites; answers plain text.
     */
    @POST("webapi/TraceSalePage/InsertItem")
    fun getTraceSalePageInsertItem(@Query("shopId") shopId: String, @Query("salePageId") salePageId: String): Flowable<String>

    /**
     * Merges the favourites kept on this device into the logged-in member's; answers plain text.
     */
    @POST("webapi/TraceSalePage/MergeMemberFavorites")
    fun mergeMemberFavorites(): Flowable<String>

    /**
     * Same path and parameters as WebApiServiceKt.getVipInfo; isVipMemberPreview is always sent as
     * true or false.
     */
    @GET("webapi/VipMember/GetVipInfo")
    fun getVipInfo(@Query("shopId") shopId: Int, @Query("isVipMemberPreview") isVipMemberPreview: Boolean): Flowable<VipMemberDataRoot>

    @GET("webapi/VipMember/GetVipShopInfo")
    fun getVipShopInfo(@Query("shopId") shopId: Int): Flowable<VipShopInfo>

    /**
     * data is typed Any, so the JSON shape comes from whatever object the caller passes, as the
     * converter writes it.
     */
    @POST("webapi/VipMember/RegisterVIPMember")
    fun registerVIPMember(@Body data: Any): Flowable<ReturnCode>

    /**
     * Takes the same Any body as registerVIPMember; only the path differs.
     */
    @POST("webapi/VipMember/InsertOrUpdateVIPMember")
    fun insertOrUpdateVIPMember(@Body data: Any): Flowable<ReturnCode>

    /**
     * Body and query together: data goes as JSON and memberCardId is always sent, while memberCode
     * and checkValue are dropped when null.
     */
    @POST("webapi/VipMember/UpdateVIPMemberForRegistrationSetting")
    fun updateVIPMemberForRegistrationSetting(
        @Body data: Any,
        @Query("memberCardId") memberCardId: Int,
        @Query("memberCode") memberCode: String?,
        @Query("checkValue") checkValue: String?,
    ): Flowable<ReturnCode>

    /**
     * code is String? here and left out when null, while the suspend counterpart in
     * WebApiServiceKt requires a non-null code.
     */
    @GET("webapi/VipMember/GetOpenCardPresentStatus")
    fun getOpenCardPresentStatus(@Query("shopId") shopId: Int, @Query("code") code: String?): Flowable<PresentStatus>

    /**
     * Same shape as getOpenCardPresentStatus, on the non-VIP path.
     */
    @GET("webapi/VipMember/GetNonVIPOpenCardPresentStatus")
    fun getNonVIPOpenCardPresentStatus(@Query("shopId") shopId: Int, @Query("code") code: String?): Flowable<PresentStatus>

    @GET("webapi/VipMember/GetMemberRegisterPresent")
    fun getMemberRegisterPresent(@Query("shopId") shopId: Int, @Query("presentType") presentType: String): Flowable<MemberRegisterPresent>

    /**
     * The request object is the JSON body; there are no query parameters.
     */
    @POST("webapi/Coupon/SetMemberFirstDownloadCouponByAuto")
    fun setMemberFirstDownloadCouponByAuto(@Body request: PhpCouponFirstDownloadByAutoRequest): Flowable<PhpCouponFirstDownloadByAutoResponse>

    /**
     * Re-checks the member's delivery store; retailStoreId is sent for retail-store delivery only.
     */
    @POST("webapi/RetailStore/ArrangeAvailableLocation")
    fun arrangeAvailableLocation(
        @Query("shopId") shopId: Int,
        @Query("retailStoreId") retailStoreId: Int?,
        @Query("locationId") locationId: Int,
        @Query("isChangeLocation") isChangeLocation: Boolean,
    ): Flowable<AvailableRetailStoreLocation>

    /**
     * Same path as WebApiServiceKt.getLoyaltyPoints, which answers the raw Response instead.
     */
    @GET("webapi/LoyaltyPoint/GetTotalBalancePoint")
    fun getLoyaltyPoints(@Query("shopId") shopId: Int): Flowable<TotalBalancePointReturnCode>

    /**
     * Pages by startIndex and maxCount, both always sent.
     */
    @GET("webapi/LoyaltyPoint/GetTransactionList")
    fun getTransaction(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Flowable<LoyaltyPointTransactionList>

    /**
     * Whether point transactions link to their orders; the body is true or false.
     */
    @GET("webapi/LoyaltyPoint/GetIsTransactionLinkEnable")
    fun getIsTransactionLinkEnable(@Query("shopId") shopId: Int): Flowable<Boolean>

    /**
     * shopCode is dropped when null, leaving only shopId. The answer decodes into
     * ShopIntroduction, like ShopService.getShopIntroduction, but from another path.
     */
    @GET("webapi/ShopIntroduction/GetShopInformation")
    fun getShopInformation(@Query("shopId") shopId: Int, @Query("shopCode") shopCode: String?): Flowable<ShopIntroduction>

    @GET("webapi/Referee/GetAppRefereeProfile")
    fun getAppRefereeProfile(@Query("shopId") shopId: Int): Flowable<RefereeInsert>

    /**
     * accountId is omitted when null, while isNewRefereeLogin is always sent as true or false.
     */
    @GET("webapi/Referee/GetIsHasReferee")
    fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("accountId") accountId: String?,
        @Query("isNewRefereeLogin") isNewRefereeLogin: Boolean,
    ): Flowable<RefereeInsert>

    @GET("webapi/Referee/GetAppRefereeLocationList")
    fun getAppRefereeLocationList(@Query("shopId") shopId: Int): Flowable<RefereeLocationList>

    @GET("webapi/Referee/GetLocationEmployeeList")
    fun getLocationEmployeeList(@Query("shopId") shopId: Int, @Query("locationId") locationId: Int): Flowable<RefereeEmployeeList>

    /**
     * A POST with no body: every input is a query parameter, and guid and employeeId are dropped
     * when null.
     */
    @POST("webapi/Referee/InsertAppReferee")
    fun insertAppReferee(
        @Query("guid") guid: String?,
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Int,
        @Query("employeeId") employeeId: Int?,
        @Query("isNewRefereeLogin") isNewRefereeLogin: Boolean,
    ): Flowable<RefereeInsert>

    /** The shop's stores (the same call as WebApiServiceKt.getLocationList, for RxJava callers). */
    @GET("webapi/LocationV2/GetLocationList")
    fun getLocationList(@Query("shopId") shopId: Int): Flowable<LocationListRoot>
}
