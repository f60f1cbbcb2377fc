/*
 * When collected, fetches VIP member display settings for shopId and emits the response body.
 */
package app.zenmetix

import app.api.WebApiClient
import kotlinx.coroutines.flow.flow

internal class VipMemberDisplaySettingsFlow(
    private val shopId: Int
) {

    fun flow() = flow {
        WebApiClient.webApiService
            .getVIPMemberDisplaySettings(shopId)
            .body()
            ?.let {
                emit(
                    it
                )
            }
    }
}
