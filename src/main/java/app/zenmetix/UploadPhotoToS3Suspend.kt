/*
 * Uploads photo bytes with form fields to the given URL through the view model's repository.
 * Status 200 or 204 launches checkPhotoUploadResult without hiding the progress bar here. Any
 * other status, or a null response, hides the progress bar and posts the error state. A non-null
 * failed response also posts an ApiErrorInfo with the URL, HTTP method, status and error body.
 * Thrown exceptions hide the progress bar and post the error state too.
 */
package app.zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.retrofit.RetrofitHelper
import b2.ApiErrorInfo
import kotlinx.coroutines.launch
import crash.CrashReporter
import retrofit2.HttpException
import v3.HttpErrorMapper
import app.error.ErrorCode as ErrorCodeFactory

suspend fun uploadPhotoToS3Suspend(
  needReportException: Boolean,
  viewModel: BrivaNorViewModel,
  uploadUrl: String,
  fields: Map<String, String>,
  photoBytes: ByteArray
) {
  try {
    val response = viewModel.repository.uploadPhoto(uploadUrl, fields, photoBytes)
    // A null response fails both comparisons, so it takes the error branch but posts no
    // ApiErrorInfo.
    if (response?.code() == 200 || response?.code() == 204) {
      viewModel.viewModelScope.launch { viewModel.checkPhotoUploadResult(false) }
    } else {
      viewModel.progressBar.postValue(ShowProgressBar(false))
      viewModel.showApiError.postValue(ShowApiErrorState(false))
      response?.let { resp ->
        try {
          val apiError = viewModel.apiError
          RetrofitHelper.checkResponse(resp)
          val method = resp.raw().request.method
          val code = resp.code()
          val errorBody = resp.errorBody()?.string() ?: ""
          // The catch path below builds the same AWS/BrivaNor code with a different last part, so
          // a failed status and a thrown HTTP error give distinct codes.
          val errorCode = ErrorCodeFactory.create(
            ErrorCodeFactory.ErrorCategory.AWS,
            "001",
            "01",
            ErrorCodeFactory.ErrorModule.BrivaNor
          )
          apiError.postValue(ApiErrorInfo(uploadUrl, method, code, errorBody, errorCode))
        } catch (ignore: Exception) {

        }
      }
    }
  } catch (throwable: Throwable) {
    if (needReportException) {
      CrashReporter.report(throwable)
    }
    viewModel.progressBar.postValue(ShowProgressBar(false))
    viewModel.showApiError.postValue(ShowApiErrorState(false))
    // Only an HttpException gets a mapped apiError; any other throwable leaves just the generic
    // error state.
    when (throwable) {
      is HttpException -> {
        viewModel.apiError.postValue(
          HttpErrorMapper.toApiError(
            throwable,
            ErrorCodeFactory.create(
              ErrorCodeFactory.ErrorCategory.AWS,
              "001",
              "99",
              ErrorCodeFactory.ErrorModule.BrivaNor
            )
          )
        )
      }
    }
  }
}
