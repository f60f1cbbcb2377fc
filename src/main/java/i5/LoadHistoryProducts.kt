/*
 * Runs a history load as a coroutine body. Any failure other than cancellation clears the history,
 * so the screen falls back to its empty state, and the failure is logged only when logErrors is
 * set.
 */
package i5

import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the products of the browse history [ids]; a failure leaves the history empty. */
class LoadHistoryProducts(
    private val logErrors: Boolean,
    continuation: Continuation<Unit>?,
    private val viewModel: HistoryViewModel,
    private val ids: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.load(ids)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            if (logErrors) CrashReporter.logException(t)
            viewModel.clear()
        }
    }
}
