/*
 * Emits one default-constructed MemberLocationTradesSummaryRoot into the receiving collector;
 * vipMemberSettingsCatchCoroutine wraps this in a flow.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal suspend fun FlowCollector<MemberLocationTradesSummaryRoot>.vipMemberSettingsEmitCoroutine() {
    emit(MemberLocationTradesSummaryRoot())
}
