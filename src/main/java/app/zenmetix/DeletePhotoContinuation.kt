/*
 * Removes the current member's photo. It shows progress, then calls fetchPhotoRemoval on the IO
 * dispatcher. Return code API0001 posts success, clears the stored avatar URL and tracks
 * photoChanged. Any other code posts failure.
 */
package app.zenmetix

import app.observers.Analytics
import app.api.fetchPhotoRemoval
import config.AppConfig
import crash.CrashReporter
import com.torlanix.data.model.brivanor.RemoveMemberPhotoReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BrivaNorViewModelV3.deleteMemberPhoto(withLog: Boolean) {
    try {
        progressLiveData.postValue(LoadingState(true))
        val shopId = AppConfig.AppSettingsInstance.getCurrentShopId()
        val response = withContext(Dispatchers.IO) {
            fetchPhotoRemoval(shopId)
        }

        if (response.returnCode == RemoveMemberPhotoReturnCode.API0001.name) {
            deletePhotoResult.postValue(CardEntryParams(true))
            repo.setMemberPersonalInfo(
                repo.memberWrapper.viewState.copy(
                    avatarUrl = ""
                )
            )
            Analytics.trackEvent(photoChanged)
        } else {
            deletePhotoResult.postValue(CardEntryParams(false))
        }
    } catch (e: Throwable) {
        // withLog only controls crash reporting; the failure result is posted in both cases, and
        // finally clears progress.
        if (withLog) {
            CrashReporter.report(e)
        }

        deletePhotoResult.postValue(CardEntryParams(false))
    } finally {
        progressLiveData.postValue(LoadingState(false))
    }
}
