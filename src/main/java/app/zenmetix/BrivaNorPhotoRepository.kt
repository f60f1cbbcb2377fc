/*
 * Holds the member zone network calls and the shared member zone state. One BrivaNorData is
 * created per repository and returned itself under several names, so setMemberPersonalInfo changes
 * what every name shows. Each fetch method returns a cold Flow, so nothing is sent until it is
 * collected, and each new collection sends the request again. uploadPhoto is the only suspend
 * call: it posts a JPEG and form fields as multipart parts to a presigned URL.
 */
package app.zenmetix

import app.brivanor.model.MemberInfoState
import app.brivanor.viewmodel.BrivaNorData
import app.brivanor.viewmodel.BrivaNorDataSaver
import app.api.WebApiClient
import app.api.getMemberCardMeta
import app.api.getMemberCardsDetail
import app.brivanor.BrivaNorState
import brivanor.linebinding.LineBindingApi
import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.retrofit.ResponseHelper
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.torlanix.base.api.AwsS3ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class BrivaNorPhotoRepository(
    val dataSaver: BrivaNorDataSaver = BrivaNorDataSaver()
) {

    val brivaNorStore = BrivaNorData()

    // The member zone data under the names the loading steps use.
    val store: BrivaNorData get() = brivaNorStore
    val brivaNorData: BrivaNorData get() = brivaNorStore
    val memberWrapper: BrivaNorData get() = brivaNorStore
    val memberData: BrivaNorData get() = brivaNorStore

    /** The saved flags of the member zone (e.g. whether the VIP form must be filled in). */
    val memberSettings: BrivaNorDataSaver get() = dataSaver

    /** The member zone header as the screen shows it. */
    val brivaNorUiState = BrivaNorState()

    /**
     * Each collection calls getMemberCardMeta again and emits its one result. An exception from
     * the call reaches the collector.
     */
    fun fetchMemberCardMeta(): Flow<MembershipCardMeta> = flow { emit(getMemberCardMeta()) }

    fun fetchMemberCardsDetail(codes: List<String>): Flow<MemberCardsDetailData> = flow {
        // The shop id is read from AppConfig when the flow is collected, not when it is created,
        // and is sent together with the given codes.
        emit(getMemberCardsDetail(MemberCardsDetailRequestBody(AppConfig.INSTANCE.getShopId(), codes)))
    }

    fun getLineRegisterBindingEnable(shopId: Int): Flow<LineRegisterBindingEnable> = LineBindingEnableFlow(shopId).asFlow()

    fun bindLineMember(
        shopId: Int,
        cellPhone: String,
        accessToken: String,
        appVersion: String,
        countryCode: String,
        countryProfileId: Int,
    ): Flow<BindingLineMember> = flow {
        // The raw service response goes through ResponseHelper.handle before it is emitted.
        emit(ResponseHelper.handle(LineBindingApi.service.bindLineMember(shopId, cellPhone, accessToken, appVersion, countryCode, countryProfileId)))
    }

    fun getOpenCardStatus(shopId: Int, code: String): Flow<PresentStatus> = flow {
        // A null response body ends the flow with no emission, so a collector may receive nothing.
        // The same holds for the next three status and card calls.
        WebApiClient.webApiService.getOpenCardPresentStatus(shopId, code).body()?.let { emit(it) }
    }

    fun getNonVipOpenCardStatus(shopId: Int, code: String): Flow<PresentStatus> = flow {
        WebApiClient.webApiService.getNonVIPOpenCardPresentStatus(shopId, code).body()?.let { emit(it) }
    }

    fun getBirthdayPresentStatus(shopId: Int, memberCode: String): Flow<PresentStatus> = flow {
        WebApiClient.webApiService.getBirthdayPresentStatus(shopId, memberCode).body()?.let { emit(it) }
    }

    fun getCrmShopMemberCard(shopId: Int): Flow<CrmShopMemberCard> = flow {
        WebApiClient.webApiService.getCrmShopMemberCardInfo(shopId).body()?.let { emit(it) }
    }

    fun setMemberPersonalInfo(memberPersonalInfo: MemberInfoState) {
        // Replaces viewState on the shared store, so the change is seen through every accessor
        // above.
        brivaNorStore.viewState = memberPersonalInfo
    }

    suspend fun uploadPhoto(
        preSignedUrl: String,
        formData: Map<String, String>,
        imageByteArray: ByteArray
    ): Response<ResponseBody> {
        // The image part is always labelled image/jpeg, and every form field becomes a plain
        // form-data part.
        val byteArrayRequestBody: RequestBody = imageByteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        val uploadData = formData.entries.associate { (key, value) -> 
            key to value.toRequestBody(MultipartBody.FORM) 
        }.toMutableMap()
        // The file part is put in after the form fields, so a form field keyed "file" is replaced
        // by the image.
        uploadData["file"] = byteArrayRequestBody
        return AwsS3ApiClient.apiService.uploadPhoto(preSignedUrl, uploadData)
    }
}
