package app.zenmetix

import com.torlanix.data.model.brivanor.FullCostGift
import app.api.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * 功能：ZenmeTix 加價購贈品
 * 類型：Flow block
 * 職責：Emits the present-with-purchase gift when the API returns one.
 */
class MemberPresentWithPurchaseFlow(
    private val memberId: Int
) : suspend (FlowCollector<FullCostGift>) -> Unit {

    /**
     * Emits at most one gift. A null body, as Retrofit returns for an unsuccessful response,
     * completes the flow without emitting. Exceptions from the call reach the collector.
     */
    override suspend operator fun invoke(flow: FlowCollector<FullCostGift>) {
        WebApiClient.webApiService
            .getMemberPresentWithPurchase(memberId)
            .body()?.also {
                flow.emit(it)
            }
    }
}
