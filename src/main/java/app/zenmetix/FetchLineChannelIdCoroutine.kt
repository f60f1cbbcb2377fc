/*
 * Reads the shop id and collects the channel id flow into this view model. Any throwable is
 * swallowed and is reported only when reportErrors is true.
 */
package app.zenmetix

import config.AppConfig
import crash.CrashReporter
import kotlinx.coroutines.flow.flow

suspend fun BrivaNorViewModel.FetchLineChannelIdCoroutine(reportErrors: Boolean) {
    try {
        val shopId = AppConfig.AppSettingsInstance.getShopId()
        flow(LineChannelIdFlowBlock(shopId)).collect(LineChannelIdCollector(this))
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashReporter.report(e)
        }
    }
}
