package app.zenmetix

import app.brivanor.model.MemberInfoState
import app.brivanor.viewmodel.BrivaNorData
import app.brivanor.viewmodel.BrivaNorDataSaver
import com.torlanix.base.api.AwsS3ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class BrivaNorPhotoRepository(
    private val dataSaver: BrivaNorDataSaver = BrivaNorDataSaver()
) {

    private val brivaNorStore = BrivaNorData()

    fun setMemberPersonalInfo(memberPersonalInfo: MemberInfoState) {
        brivaNorStore.viewState = memberPersonalInfo
    }

    /**
     * Sends a multipart form to the pre-signed url. Each formData entry becomes a form part, and
     * the image bytes go in as "file" with type image/jpeg.
     */
    suspend fun uploadPhoto(
        preSignedUrl: String,
        formData: Map<String, String>,
        imageByteArray: ByteArray
    ): Response<ResponseBody> {
        val byteArrayRequestBody: RequestBody = imageByteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        val uploadData = formData.entries.associate { (key, value) -> 
            key to value.toRequestBody(MultipartBody.FORM) 
        }.toMutableMap()
        // This is set after the form fields, so a "file" key in formData is replaced by the image.
        uploadData["file"] = byteArrayRequestBody
        return AwsS3ApiClient.apiService.uploadPhoto(preSignedUrl, uploadData)
    }
}
