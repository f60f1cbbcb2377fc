/*
 * Two coroutine tasks call the back-in-stock view model and keep failures from reaching their
 * caller. A failed load is reported and shows the empty view. A failed removal is only reported,
 * and the Boolean the view model returns is not used. Both tasks rethrow cancellation.
 */
package restock

import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the member's back-in-stock products; a failure shows the empty view. */
class LoadBackInStockProductsTask(
    private val viewModel: BackInStockViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.load()
        } catch (e: CancellationException) {
            // This is caught before Throwable so that cancelling the scope stops the coroutine and
            // is not reported as a crash.
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
            viewModel.isEmptyViewVisible.value = true
        }
    }
}

/** Stops the back-in-stock notice of [product]. */
class RemoveBackInStockProductTask(
    private val viewModel: BackInStockViewModel,
    private val product: MyPointGiftItem,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.remove(product)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CrashReporter.logException(t)
        }
    }
}
