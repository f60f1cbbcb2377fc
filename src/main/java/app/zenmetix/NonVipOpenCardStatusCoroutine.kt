/*
 * Fetches the non-VIP open-card present status for a member and code from the web API and emits it
 * to the receiving collector; a null body emits nothing.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
private suspend fun FlowCollector<PresentStatus>.nonVipOpenCardStatusCoroutine(
    memberId: Int,
    code: String
) {
    val response = WebApiClient.webApiService.getNonVIPOpenCardPresentStatus(memberId, code).body()
    if(response != null) {
        emit(response)
    }
}
