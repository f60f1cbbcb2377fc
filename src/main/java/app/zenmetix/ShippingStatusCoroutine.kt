/*
 * Fetches the shipping status for the user id it from the web API and emits it to the receiving
 * collector, skipping the emit when the body is null.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.ShippingStatus
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal suspend fun FlowCollector<ShippingStatus>.shippingStatusCoroutine(it: Int) {
    val result = WebApiClient.webApiService.getShippingStatusForUser(it).body()
    if (result != null) {
        emit(result)
    }
}
