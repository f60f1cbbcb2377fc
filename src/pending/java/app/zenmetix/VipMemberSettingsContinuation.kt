package app.zenmetix

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("FunctionName")
private class VipMemberSettingsContinuation(
    val viewModel: BrivaNorViewModel,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
    private var `L$0`: Any? = null

    private var `L$1`: Any? = null

    var result: Any? = null

    var label = 0

    /**
     * Stores the resumed value, then re-enters getVipMemberSettings with this object as its
     * continuation.
     */
    public override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        // Sets the sign bit of label and keeps its lower bits.
        label = label or Int.MIN_VALUE
        return viewModel.getVipMemberSettings(this)
    }
}
