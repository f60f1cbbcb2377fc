package app.zenmetix

import com.torlanix.data.model.brivanor.ShippingStatus
import kotlinx.coroutines.flow.FlowCollector

/** Emits the member's order shipping counts in the shop [shopId]. */
class ShippingStatusCoroutine(private val shopId: Int) {
    suspend operator fun invoke(collector: FlowCollector<ShippingStatus>) {
        collector.shippingStatusCoroutine(shopId)
    }
}
