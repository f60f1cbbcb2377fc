/*
 * Turns one binding-enable request for a member into a cold flow that emits the response body.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LineBindingEnableFlow(private val memberId: Int) {
    fun asFlow(): Flow<LineRegisterBindingEnable> = flow {
        WebApiClient.webApiService.getIsEnableRegisterLineBinding(
            memberId,
            "Android"
        ).body()?.let {
            emit(it)
        }
    }
}
