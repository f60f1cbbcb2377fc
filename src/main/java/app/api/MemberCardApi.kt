/*
 * Declares the Retrofit interface for the member's cards, profile photo and forgotten-card
 * recovery, together with the Gson reply models it reads and top-level suspend helpers that call
 * it. MemberCardApi builds one service lazily on the shop's web host. It reuses the OkHttp client
 * and Gson of TorlaNixApiClientV2, so these calls go through that client's settings and connection
 * pool. Each helper makes one call, passes the Retrofit Response to ResponseHelper.handle and
 * returns what that gives. The card helpers read the shop id from AppConfig on every call, while
 * the photo helpers take it as an argument.
 */
package app.api

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig
import config.NyConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** A member API reply: "API0001" is success, other codes come with a message. */
data class MemberApiResponse<T>(
    val returnCode: String? = null,
    val message: String? = null,
    val data: T? = null,
)

/** The member's profile photo and membership cards. */
data class MemberPersonalInfoData(
    val avatarUrl: String? = null,
    val membershipCards: List<MembershipCard>? = null,
) {
    /**
     * All three fields have defaults, so Kotlin also gives a no-argument constructor, which Gson
     * uses. A card whose JSON lacks isDefault therefore reads as false, and one lacking its code
     * reads as empty.
     */
    data class MembershipCard(
        val cardMetaId: Int = 0,
        val membershipCardCode: String = "",
        val isDefault: Boolean = false,
    )
}

/** Where to upload a new profile photo: a pre-signed address and the form fields it needs. */
data class PhotoUploadUrlData(val uploadUrl: String? = null, val fields: Map<String, Any?>? = null)

/**
 * This is the reply of checkMemberPhotoUpload; avatarUrl stays null when the JSON has none.
 */
data class MemberPhotoData(val avatarUrl: String? = null)

/** A membership card found for the member's phone, which can be bound again. */
data class ForgottenMemberCard(
    val code: String = "",
    val name: String? = null,
    val cardNumber: String? = null,
    val imageUrl: String? = null,
)

/**
 * Holds the counts from binding forgotten cards; each stays 0 when the reply leaves it out.
 */
data class BindCountData(val successCount: Int = 0, val failCount: Int = 0)

/** The member's membership cards and profile photo (web host, paths under webapi/). */
interface MemberCardService {
    /**
     * Retrofit URL-encodes each query value and appends it. For example, shopId 12 gives
     * webapi/Member/GetMemberPersonalInfo?shopId=12 under the base URL.
     */
    @GET("webapi/Member/GetMemberPersonalInfo")
    suspend fun getMemberPersonalInfo(@Query("shopId") shopId: Int): Response<MemberApiResponse<MemberPersonalInfoData>>

    @GET("webapi/Member/GetMemberPhotoUploadUrl")
    suspend fun getMemberPhotoUploadUrl(@Query("shopId") shopId: Int, @Query("fileType") fileType: String): Response<MemberApiResponse<PhotoUploadUrlData>>

    @GET("webapi/Member/CheckMemberPhotoUpload")
    suspend fun checkMemberPhotoUpload(@Query("shopId") shopId: Int): Response<MemberApiResponse<MemberPhotoData>>

    @POST("webapi/Member/RemoveMemberPhoto")
    suspend fun removeMemberPhoto(@Query("shopId") shopId: Int): Response<MemberApiResponse<Any>>

    /**
     * Unlike the Member calls, the meta, details, default-card, settings, unbind and transfer
     * replies are read straight into their models, with no returnCode/message wrapper.
     */
    @GET("webapi/MembershipCard/GetMembershipCardMeta")
    suspend fun getMembershipCardMeta(@Query("shopId") shopId: Int): Response<MembershipCardMeta>

    @POST("webapi/MembershipCard/GetMemberCardsDetail")
    suspend fun getMemberCardsDetail(@Body body: MemberCardsDetailRequestBody): Response<MemberCardsDetailData>

    @POST("webapi/MembershipCard/SetDefaultMemberCard")
    suspend fun setDefaultMemberCard(@Body body: MemberDefaultCardSettingRequestBody): Response<MemberDefaultCardSettingData>

    @GET("webapi/MembershipCard/GetOperationSettings")
    suspend fun getOperationSettings(@Query("shopId") shopId: Int): Response<MembershipCardOperationSettings>

    @POST("webapi/MembershipCard/BindMemberCard")
    suspend fun bindMemberCard(@Query("shopId") shopId: Int, @Query("memberCardCode") code: String): Response<MemberApiResponse<Any>>

    @POST("webapi/MembershipCard/UnbindMemberCard")
    suspend fun unbindMemberCard(@Query("shopId") shopId: Int, @Query("memberCardCode") code: String): Response<MemberCardUnbindData>

    /**
     * Both card codes travel in the query string, not the body.
     */
    @POST("webapi/MembershipCard/TransferPoint")
    suspend fun transferPoint(
        @Query("shopId") shopId: Int,
        @Query("fromMemberCardCode") from: String,
        @Query("toMemberCardCode") to: String,
    ): Response<TransferPointData>

    /** Sends the code that proves the phone is the member's, by SMS or by voice call. */
    @POST("webapi/MembershipCard/SendForgottenCardVerifyCode")
    suspend fun sendVerifyCode(@Query("shopId") shopId: Int, @Query("type") type: String): Response<SendVerifyCodeByVoice>

    @POST("webapi/MembershipCard/CheckForgottenCardVerifyCode")
    suspend fun checkVerifyCode(@Query("shopId") shopId: Int, @Query("verifyCode") code: String): Response<MemberApiResponse<Any>>

    @GET("webapi/MembershipCard/GetForgottenMemberCards")
    suspend fun getForgottenMemberCards(@Query("shopId") shopId: Int): Response<MemberApiResponse<List<ForgottenMemberCard>>>

    /**
     * The codes list is sent as a JSON array body, e.g. ["A1","B2"], while shopId stays in the
     * query.
     */
    @POST("webapi/MembershipCard/BindForgottenMemberCards")
    suspend fun bindForgottenMemberCards(@Query("shopId") shopId: Int, @Body codes: List<String>): Response<MemberApiResponse<BindCountData>>
}

/** The membership card client, on the shop's web host with the app's HTTP client and cookies. */
object MemberCardApi {
    /**
     * The service is built on first access and then kept; lazy locks that first build by default.
     * Scheme and host are read only at that point, so later changes in NyConfig don't reach this
     * service.
     */
    val service: MemberCardService by lazy {
        // Retrofit requires a base URL that ends with a slash, and the relative webapi/ paths
        // resolve under it. The string "https" is the fallback passed to NyConfig.value.
        Retrofit.Builder()
            .baseUrl("${NyConfig.value("serverScheme", "https")}://${NyConfig.getWebServerHostName()}/")
            .client(TorlaNixApiClientV2.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(TorlaNixApiClientV2.gson))
            .build()
            .create(MemberCardService::class.java)
    }
}

/**
 * This is a getter, not a stored value: each use reads AppConfig again.
 */
private val shopId: Int get() = AppConfig.INSTANCE.getShopId()

suspend fun getMemberCardMeta(): MembershipCardMeta =
    ResponseHelper.handle(MemberCardApi.service.getMembershipCardMeta(shopId))

suspend fun getMemberCardsDetail(body: MemberCardsDetailRequestBody): MemberCardsDetailData =
    ResponseHelper.handle(MemberCardApi.service.getMemberCardsDetail(body))

suspend fun setDefaultCardSetting(body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData =
    ResponseHelper.handle(MemberCardApi.service.setDefaultMemberCard(body))

/**
 * Here the shopId parameter shadows the file's property, so the caller picks the shop. fileType
 * goes through unchanged as a query value.
 */
suspend fun getMemberPhotoUploadUrl(shopId: Int, fileType: String): MemberApiResponse<PhotoUploadUrlData> =
    ResponseHelper.handle(MemberCardApi.service.getMemberPhotoUploadUrl(shopId, fileType))

suspend fun fetchPhotoUploadResult(shopId: Int): MemberApiResponse<MemberPhotoData> =
    ResponseHelper.handle(MemberCardApi.service.checkMemberPhotoUpload(shopId))

suspend fun fetchPhotoRemoval(shopId: Int): MemberApiResponse<Any> =
    ResponseHelper.handle(MemberCardApi.service.removeMemberPhoto(shopId))
