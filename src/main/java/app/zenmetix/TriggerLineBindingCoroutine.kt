/*
 * Fetches whether line binding is enabled for the configured country and collects the flow with
 * TriggerLineBindingCollector; a throwable is reported only when reportError is set.
 */
package app.zenmetix

import crash.CrashReporter
import app.settings.AppSettingsInstance
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal suspend fun CoroutineScope.triggerLineBindingCoroutine(
    reportError: Boolean,
    viewModel: BrivaNorViewModel
) {
    try {
        viewModel.memberRepo.getLineRegisterBindingEnable(
            AppSettingsInstance.countryId
        ).collect(TriggerLineBindingCollector(viewModel))
    } catch (ex: Throwable) {
        if (reportError) {
            CrashReporter.report(ex)
        }
        // Any failure turns line binding off.
        viewModel.lineBindingEnabled.value = false
    }
}
