/*
 * Loads joining-reward info into the store through LineJoiningRewardInfoFlow and its collector,
 * then tracks an analytics event chosen by login state. Any failure is reported when logErrors is
 * set, and the store is set to an empty reward list.
 */
package app.zenmetix

import androidx.core.content.edit
import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward
import app.observers.Analytics
import config.AppConfig
import crash.CrashReporter

internal class LineJoiningRewardLauncher constructor(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val appVersion: String,
    private val lang: String
) {

    suspend fun launch() {
        try {
            val myMemberId = AppConfig.AppSettingsInstance.memberId
            val flow = LineJoiningRewardInfoFlow(myMemberId, AppConfig.AppSettingsInstance.memberToken, appVersion).asFlow()
            // The events below run only if this collection finishes without throwing, including
            // when no body was emitted.
            flow.collect(LineJoiningRewardInfoCollector(viewModel))

            // Logged-in members get the binding-done event; otherwise a preference flag is set
            // before the coupon-dialog event is tracked.
            if (viewModel.memberHelper.isLoggedIn()) {
                Analytics.trackEvent(viewModel.bindingDoneEvent)
            } else {
                viewModel.memberHelper.sharedPreferences.edit {
                    putBoolean("com.login.have.done.line.binding.coupon.dialog", true)
                }
                Analytics.trackEvent(viewModel.couponDialogEvent)
            }
        } catch (e: Throwable) {
            if (logErrors) {
                CrashReporter.logError(e)
            }

            // 載入失敗時改用空的獎勵資料
            viewModel.photoRepository.brivaNorStore.lineJoiningRewardInfo = LineJoiningRewardInfoData(
                LineReward(
                    JoiningRewards(emptyList())
                )
            )
        }
    }
}
