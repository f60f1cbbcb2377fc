package skuviewmodel

import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the SKU sheet of [viewModel]; with [skuDisplayed] a SKU shown already is not chosen
 * again, and [gameBallSkuId] chooses that SKU. A failed reload still shows the options known.
 */
class LoadSkuCoroutine(
    private val skuDisplayed: Boolean,
    private val gameBallSkuId: Long?,
    private val viewModel: SkuViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.load(skuDisplayed, gameBallSkuId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }
}
