/*
 * Emits one empty TotalBalancePointReturnCode when loyalty-point info is not shown.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.BalancePointFallbackEmitter() {
    emit(TotalBalancePointReturnCode())
}
