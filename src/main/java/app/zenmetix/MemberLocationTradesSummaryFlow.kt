/*
 * Fetches one member's location trades summary from the web API and hands it to a collector.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector

class MemberLocationTradesSummaryFlow(private val memberId: Int) {
    suspend fun collect(collector: FlowCollector<MemberLocationTradesSummaryRoot>) {
        val response = WebApiClient.webApiService.getMemberLocationTradesSummary(memberId)
        val body = response.body()
        // A null response body skips emission entirely.
        body?.let {
            collector.emit(it)
        }
    }
}
