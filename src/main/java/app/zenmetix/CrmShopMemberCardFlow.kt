/*
 * Emits the member card response body for shopId; a null body emits nothing.
 */
package app.zenmetix

import app.api.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.CrmShopMemberCardFlow(shopId: Int) {
    WebApiClient.webApiService.getCrmShopMemberCardInfo(shopId)
        .body()
        ?.let { emit(it) }
}
