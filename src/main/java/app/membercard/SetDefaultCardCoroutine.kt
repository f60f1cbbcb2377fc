/*
 * Sends a default-card setting request for a card code and records the outcome. run posts a
 * loading flag, then sends the code with the shop id off the main thread. On the success return
 * code, it tracks an analytics event and saves the code to shared preferences. Any other return
 * code or a thrown error posts a ResultState built with its defaults, and the loading flag is
 * cleared on every path.
 */
package app.membercard

import android.content.SharedPreferences
import app.api.setDefaultCardSetting
import app.observers.Analytics
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import config.AppConfig
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDefaultCardCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
    private val code: String
) {
    suspend fun run() {
        try {
            this.viewModel.loadingState.postValue(LoadingState(true))
            val repository = this.viewModel.repository
            val code = this.code
            val requestBody = MemberDefaultCardSettingRequestBody(AppConfig.AppSettingsInstance.getShopId(), code)
            // Only the request runs on the IO dispatcher; run resumes on its caller's dispatcher
            // to handle the result.
            val result = withContext(Dispatchers.IO) {
                setDefaultCardSetting(requestBody)
            }
            val returnCode = result.returnCode
            // Identity comparison is enough here because each enum constant is a single instance.
            if (returnCode === MemberDefaultCardSettingData.ReturnCode.API0001) {
                Analytics.trackEvent(this.viewModel.analyticsLiveData)
                // Remember the new default card locally.
                val sharedPreferences: SharedPreferences = repository.memberRepo.sharedPreferences
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("com.login.member.default.card.code", code)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after still sees the new code.
                editor.apply()
            } else {
                this.viewModel.resultState.postValue(ResultState())
            }
        } catch (e: Throwable) {
            if (this.logErrors) {
                CrashReporter.recordException(e)
            }
            this.viewModel.resultState.postValue(ResultState())
        } finally {
            // Runs after success, failure and exceptions alike, so the loading indicator is always
            // switched off.
            this.viewModel.loadingState.postValue(LoadingState(false))
        }
    }
}
