/*
 * Fetches custom link settings for a shop from the CDN service and emits the body only when it is
 * not null.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<VipMemberDisplayLink>.emitCustomLinkSettings(shopId: Int) {
    WebApiClient.webCdnService
        .getVipMemberCustomLinkSettings(shopId)
        .body()
        ?.let { emit(it) }
}
