package bm

import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.fetch

import app.api.loginApiService

class MultipassRepo {

    /**
     * Requests a multipass token for this app type and device guid, tagging the request with the
     * fixed platform label "AndroidApp".
     */
    suspend fun fetchMultiPassToken(appType: Int, guid: String): MultiPassData {
        return loginApiService.getMultiPassToken(
            appType,
            guid,
            "AndroidApp"
        ).fetch()
    }
}
