/*
 * Wraps the member-card API for the current shop. Most calls pass the raw response through
 * ResponseHelper.handle. Card metadata and details go through the shared getMemberCardMeta and
 * getMemberCardsDetail functions instead, and every request carries the shop id.
 */
package app.membercard

import app.api.ForgottenMemberCard
import app.api.MemberApiResponse
import app.api.MemberCardApi
import app.api.MemberPersonalInfoData
import app.api.BindCountData
import app.api.getMemberCardMeta
import app.api.getMemberCardsDetail
import app.member.MemberHelper
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig

/**
 * The member's membership cards on the server: listing, binding, unbinding, moving points, and
 * finding forgotten cards through a verification code. [memberRepo] holds the member's local data.
 */
class MemberCardRepository(val memberRepo: MemberHelper) {

    /**
     * These are getters, not stored values, so a new service or shop id takes effect on the next
     * request.
     */
    private val service get() = MemberCardApi.service
    private val shopId: Int get() = AppConfig.INSTANCE.getShopId()

    /**
     * Null when the handled response has no data; the view model then treats the member as having
     * no cards.
     */
    suspend fun personalInfo(): MemberPersonalInfoData? =
        ResponseHelper.handle(service.getMemberPersonalInfo(shopId)).data

    suspend fun cardMeta(): MembershipCardMeta = getMemberCardMeta()

    /**
     * One request covers all codes; the view model skips it when the list is empty.
     */
    suspend fun cardsDetail(codes: List<String>): MemberCardsDetailData =
        getMemberCardsDetail(MemberCardsDetailRequestBody(shopId, codes))

    suspend fun operationSettings(): MembershipCardOperationSettings =
        ResponseHelper.handle(service.getOperationSettings(shopId))

    suspend fun bindMemberCard(code: String): MemberApiResponse<Any> =
        ResponseHelper.handle(service.bindMemberCard(shopId, code))

    suspend fun unbindMemberCard(cardNumber: String): MemberCardUnbindData =
        ResponseHelper.handle(service.unbindMemberCard(shopId, cardNumber))

    /**
     * fromMemCardNo is the card giving up its points, and toMemCardNo is the card receiving them.
     */
    suspend fun transferPoint(fromMemCardNo: String, toMemCardNo: String): TransferPointData =
        ResponseHelper.handle(service.transferPoint(shopId, fromMemCardNo, toMemCardNo))

    /**
     * The channel is sent as the string "Voice" or "SMS". Only the return code is kept, and it may
     * be null.
     */
    suspend fun sendVerifyCode(byVoice: Boolean): SendVerifyCodeByVoice.ReturnCode? =
        ResponseHelper.handle(service.sendVerifyCode(shopId, if (byVoice) "Voice" else "SMS")).returnCode

    suspend fun sendVerifyCodeByVoice(): SendVerifyCodeByVoice.ReturnCode? = sendVerifyCode(true)

    suspend fun checkVerifyCode(code: String): MemberApiResponse<Any> =
        ResponseHelper.handle(service.checkVerifyCode(shopId, code))

    suspend fun forgottenCards(): MemberApiResponse<List<ForgottenMemberCard>> =
        ResponseHelper.handle(service.getForgottenMemberCards(shopId))

    suspend fun bindForgottenCards(codes: List<String>): MemberApiResponse<BindCountData> =
        ResponseHelper.handle(service.bindForgottenMemberCards(shopId, codes))
}
