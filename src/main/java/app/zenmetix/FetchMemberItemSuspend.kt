/*
 * Fetches the member item for the configured shop and passes each emitted item through
 * MemberItemCollector to the view model. Any failure is swallowed and is reported only when
 * needReportException is true.
 */
package app.zenmetix

import config.AppConfig
import crash.CrashReporter

suspend fun fetchMemberItemSuspend(
  needReportException: Boolean,
  viewModel: BrivaNorViewModel,
  neededPermissions: Long,
  appVer: String
) {
  try {
    val appId = AppConfig.AppSettingsInstance.getShopId()
    fetchMemberItemFlow(appId, neededPermissions, 2, appVer)
      .collect(MemberItemCollector(viewModel))
  } catch (throwable: Throwable) {
    if (needReportException) {
      CrashReporter.report(throwable)
    }
  }
}
