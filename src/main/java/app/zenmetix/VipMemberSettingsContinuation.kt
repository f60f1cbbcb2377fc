/*
 * A continuation that re-enters viewModel.getVipMemberSettings with itself after each successful
 * resume and passes failures straight to completion.
 */
package app.zenmetix

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Suppress("FunctionName")
private class VipMemberSettingsContinuation(
    val viewModel: BrivaNorViewModel,
    private val completion: Continuation<Any?>
) : Continuation<Any?> {
    /**
     * Holds the value from the last successful resume.
     */
    var result: Any? = null

    var label = 0

    override val context: CoroutineContext get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        if (result.isFailure) {
            completion.resumeWith(result)
            return
        }
        this.result = result.getOrNull()
        // Sets the sign bit of label, keeping its lower bits, before re-entering the view model.
        label = label or Int.MIN_VALUE
        viewModel.getVipMemberSettings(this)
    }
}
