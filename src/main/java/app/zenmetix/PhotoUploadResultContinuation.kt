/*
 * Checks the outcome of a member photo upload by calling fetchPhotoUploadResult on the IO
 * dispatcher. API0001 stores the returned avatar URL, or an empty string if the data or URL is
 * null, and tracks photoChanged. API0002 posts a failed PhotoUploadState, and any other code
 * changes no state.
 */
package app.zenmetix

import app.observers.Analytics
import app.api.fetchPhotoUploadResult
import config.AppConfig
import crash.CrashReporter
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BrivaNorViewModelV3.checkPhotoUploadResult(withLog: Boolean) {
    try {
        val shopId = AppConfig.AppSettingsInstance.getCurrentShopId()
        val response = withContext(Dispatchers.IO) {
            fetchPhotoUploadResult(shopId)
        }

        when (response.returnCode) {
            CheckMemberPhotoUploadReturnCode.API0001.name -> {
                repo.setMemberPersonalInfo(
                    repo.memberWrapper.viewState.copy(
                        avatarUrl = response.data?.avatarUrl.orEmpty()
                    )
                )
                Analytics.trackEvent(photoChanged)
            }

            CheckMemberPhotoUploadReturnCode.API0002.name -> {
                photoUploadState.postValue(PhotoUploadState(false))
            }
        }
    } catch (e: Throwable) {
        // Errors are reported only when withLog is set, but a failed state is posted either way.
        if (withLog) {
            CrashReporter.report(e)
        }

        photoUploadState.postValue(PhotoUploadState(false))
    } finally {
        // The loading state is only cleared here and is never set to true by this function.
        progressLiveData.postValue(LoadingState(false))
    }
}
