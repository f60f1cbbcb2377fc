/*
 * Emits a member's channel info from one login-service request per collection, or nothing when the
 * body is null.
 */
package app.zenmetix

import app.api.ApiServices
import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LineOAChannelInfoFlow(private val memberId: Int) {
    fun asFlow(): Flow<LoginLineInfo> = flow {
        ApiServices.loginApiService.getLineOAChannelInfo(memberId).body()?.let {
            emit(it)
        }
    }
}
