/*
 * Defines a catch handler for a summary collector that does not use its throwable and wraps
 * vipMemberSettingsEmitCoroutine in a new flow.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
private suspend fun FlowCollector<MemberLocationTradesSummaryRoot>.vipMemberSettingsCatchCoroutine(
    it: Throwable
) {
    // The fallback flow is built but never collected
    flow<MemberLocationTradesSummaryRoot> { vipMemberSettingsEmitCoroutine() }
}
