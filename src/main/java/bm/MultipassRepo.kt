/*
 * Requests a multipass token from the login API for the given app type and guid, always sending
 * "AndroidApp" as the third argument.
 */
package bm

import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.fetch

import app.api.ApiServices

class MultipassRepo {

    suspend fun fetchMultiPassToken(appType: String, guid: String): MultiPassData {
        return ApiServices.loginApiService.getMultiPassToken(
            appType,
            guid,
            "AndroidApp"
        ).fetch()
    }
}
