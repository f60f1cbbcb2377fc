/*
 * Builds a cold flow that calls the member item endpoint each time it is collected and emits the
 * response body. A null body emits nothing, so the flow simply completes.
 */
package app.zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun fetchMemberItemFlow(appId: Int, neededPermissions: Long, code: Int, appVer: String): Flow<VipMemberItemData> = flow {
  val apiResponse = WebApiClient.webApiService.getVIPMemberItem(appId, neededPermissions, code, appVer, true)
  apiResponse.body()?.let {
    emit(it)
  }
}
