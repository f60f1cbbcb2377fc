package app.zenmetix

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the shop's LINE official account, whose channel the LINE login uses. */
class LineChannelIdFlowBlock(private val shopId: Int) : suspend (FlowCollector<LoginLineInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LoginLineInfo>) {
        collector.emitAll(LineOAChannelInfoFlow(shopId).asFlow())
    }
}
