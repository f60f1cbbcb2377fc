/*
 * Fetches the CRM member tier for a shop and emits it to the collector, emitting nothing when the
 * response body is null.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

class CrmMemberTierCoroutine(private val shopId: Int) {
    suspend operator fun invoke(collector: FlowCollector<CrmMemberTierData>) {
        val bodyResponse = WebApiClient.webApiService.getCrmMemberTier(this.shopId)
        val data = bodyResponse.body() ?: return
        collector.emit(data)
    }
}
