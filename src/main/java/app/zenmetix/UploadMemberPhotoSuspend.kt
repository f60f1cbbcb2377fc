/*
 * Starts a member photo upload. It shows the progress bar and asks the API for an upload URL and
 * form fields for a jpg. If that request succeeds, it hands the URL, fields and bytes to
 * uploadPhotoToS3Suspend in the view model scope. Any failure before that hand-off hides the
 * progress bar and posts the API error state.
 */
package app.zenmetix

import androidx.lifecycle.viewModelScope
import app.api.getMemberPhotoUploadUrl
import com.torlanix.data.model.brivanor.UploadMemberPhotoReturnCode
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crash.CrashReporter

suspend fun uploadMemberPhotoSuspend(
  needReportException: Boolean,
  viewModel: BrivaNorViewModel,
  photoBytes: ByteArray
) {
  try {
    viewModel.progressBar.postValue(ShowProgressBar(true))
    val appId = AppConfig.AppSettingsInstance.getShopId()
    val responseData = withContext(Dispatchers.IO) { 
      getMemberPhotoUploadUrl(appId, fileType = "jpg") 
    }
    val uploadUrl = responseData.data?.uploadUrl
    val fields = mutableMapOf<String, String>()
    // Each field value is turned into a string with toString, because the upload takes a
    // String-to-String map.
    responseData.data?.fields?.forEach { (key, value) ->
      fields[key] = value.toString()
    }

    // Both the API0001 return code and a non-empty URL are required, which guarantees that the !!
    // below sees a non-null value.
    if (responseData.returnCode == UploadMemberPhotoReturnCode.API0001.name && uploadUrl.isNullOrEmpty().not()) {
      // The upload is launched rather than awaited, so this function returns with the progress bar
      // still shown. Passing false means the upload's own exceptions are not reported.
      viewModel.viewModelScope.launch { uploadPhotoToS3Suspend(false, viewModel, uploadUrl!!, fields, photoBytes) }
    } else {
      viewModel.progressBar.postValue(ShowProgressBar(false))
      viewModel.showApiError.postValue(ShowApiErrorState(false))
    }
  } catch (throwable: Throwable) {
    if (needReportException) {
      CrashReporter.report(throwable)
    }
    viewModel.progressBar.postValue(ShowProgressBar(false))
    viewModel.showApiError.postValue(ShowApiErrorState(false))
  }
}
