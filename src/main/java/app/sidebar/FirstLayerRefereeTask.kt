package app.sidebar

import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/** The referee row of the first layer: opens the referee page once the server has answered. */
class FirstLayerRefereeTask(
    private val reportErrors: Boolean,
    private val unused: Any?,
    private val viewModel: FirstLayerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.navView.value = RefereeCheck.refereePage()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (reportErrors) CrashReporter.report(e)
        } finally {
            viewModel.isRefereeLoading.value = false
        }
    }
}
