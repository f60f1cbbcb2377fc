/*
 * Binds one shop id into a suspend function over FlowCollector, so it can serve as a flow block.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import kotlinx.coroutines.flow.FlowCollector

/** Emits the shop's custom member-zone links. */
class CustomLinkSettingsContinuation(private val shopId: Int) : suspend (FlowCollector<VipMemberDisplayLink>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<VipMemberDisplayLink>) {
        collector.emitCustomLinkSettings(shopId)
    }
}
