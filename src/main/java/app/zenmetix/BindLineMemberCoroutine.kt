/*
 * Asks the member repository to bind a line member using country, phone, token, app version and
 * profile data, then collects the returned flow with BindLineMemberCollector; any throwable is
 * caught here.
 */
package app.zenmetix

import crash.CrashReporter
import app.settings.AppSettingsInstance
import app.navigation2.AppInfo
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal suspend fun CoroutineScope.bindLineMemberCoroutine(
    reportError: Boolean,
    viewModel: BrivaNorViewModel,
    accessToken: String
) {
    try {
        val apiResult = viewModel.memberRepo.bindLineMember(
            AppSettingsInstance.countryId,
            viewModel.memberHelper.memberPhoneNumber,
            accessToken,
            AppInfo.getAppVersionName(),
            viewModel.memberHelper.memberCountryCode,
            viewModel.memberHelper.memberCountryProfileId.toInt()
        )
        apiResult.collect(BindLineMemberCollector(viewModel))
    } catch (ex: Throwable) {
        // A failure leaves bindResult unchanged and is reported only when reportError is set.
        if (reportError) {
            CrashReporter.report(ex)
        }
    }
}
