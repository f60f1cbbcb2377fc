/*
 * Collects summary values into a shared Ref holder, so the caller can read the last emitted value
 * once collection ends; each emit overwrites the previous element.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

@Suppress("INAPPLICABLE_JVM_NAME")
internal class MemberLocationTradesSink(
    private val result: Ref.ObjectRef<MemberLocationTradesSummaryRoot>
) : FlowCollector<MemberLocationTradesSummaryRoot> {
    public override suspend fun emit(value: MemberLocationTradesSummaryRoot) {
        result.element = value
    }
}
