/*
 * Fetches whether the member is bound to the given LINE app and forwards the response body to the
 * collector; when the response has no body, nothing is emitted.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

class LineBindingFlow(
    private val memberId: Int,
    private val lineAppId: Long,
) {

    suspend fun emitTo(flowCollector: FlowCollector<MemberLineBinding>) {
        val state = WebApiClient.webApiService.getIsLineBinding(
            memberId = memberId,
            lineAppId = lineAppId,
        )

        state.body()?.run {
            flowCollector.emit(
                value = this
            )
        }
    }
}
