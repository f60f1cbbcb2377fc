/*
 * Requests VIP info for a shop, passing isForceUpdate to getVipInfo, and emits the body only when
 * it is not null.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<VipMemberDataRoot>.emitVipInfo(
    shopId: Int,
    isForceUpdate: Boolean
) {
    WebApiClient.webApiService
        .getVipInfo(shopId, isForceUpdate)
        .body()
        ?.let { emit(it) }
}
