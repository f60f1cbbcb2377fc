/*
 * Fetches joining-reward info for a member with token and app version, plus three fixed context
 * strings, and emits the body once per collection.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LineJoiningRewardInfoFlow(
    private val memberId: Int,
    private val userToken: String,
    private val appVersion: String
) {
    fun asFlow(): Flow<LineJoiningRewardInfo> = flow {
        WebApiClient.webApiService.getLineJoiningRewardInfo(
            memberId,
            userToken,
            appVersion,
            "RegisterLineBindingAndroid",
            "AndroidApp",
            "Mobile"
        ).body()?.let {
            emit(it)
        }
    }
}
