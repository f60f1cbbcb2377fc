/*
 * Loads the VIP member hash info for the configured shop id on the IO dispatcher and returns the
 * parsed response body, or null.
 */
package app.brivanor.login

import app.api.LoadingState
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class VipMemberHashInfoRepo {
    suspend fun getVIPMemberHashInfo(): GetVIPMemberHashInfoResponse? {
        // The request block is a prebuilt suspend lambda taking the shop id
        @Suppress("UNCHECKED_CAST")
        val loadingState = LoadingState(AppConfig.instance.getShopId(), null)
            as suspend CoroutineScope.() -> Response<GetVIPMemberHashInfoResponse>
        // Retrofit's body() returns null for an unsuccessful HTTP response, so callers get null
        // instead of an exception when the server sends an error status.
        return withContext(Dispatchers.IO, loadingState).body()
    }
}
