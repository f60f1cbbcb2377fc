/*
 * Ignores the error and emits one empty TotalBalancePointReturnCode in its place.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.BalancePointEmitter(e: Throwable) {
    emit(TotalBalancePointReturnCode())
}
