/*
 * Fetches the birthday present status for a shop and member and emits it to the collector; a null
 * response body ends the call without emitting anything.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

class BirthdayPresentStatusCoroutine(private val shopId: Int, private val memberCode: String) {
    suspend operator fun invoke(collector: FlowCollector<PresentStatus>) {
        val bodyResponse = WebApiClient.webApiService.getBirthdayPresentStatus(this.shopId, this.memberCode)
        val status = bodyResponse.body() ?: return
        collector.emit(status)
    }
}
