package app.zenmetix

import app.api.ApiServices
import crash.CrashReporter
import app.observers.Analytics

/**
 * Logout failures are swallowed and reported only when reportErrors is set. sessionEnded
 * is raised either way.
 */
suspend fun BrivaNorViewModel.EndSessionCoroutine(reportErrors: Boolean) {
    try {
        ApiServices.loginApiService.logout("text/html")
    } catch (e: Throwable) {
        if (reportErrors) {
            CrashReporter.report(e)
        }
    } finally {
        Analytics.trackEvent(this.sessionEnded)
    }
}
