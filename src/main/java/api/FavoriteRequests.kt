package api

import com.torlanix.base.api.TorlaNixApiClientV2
import config.NyConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Adds a sale page to the member's favourites; emits the server's answer once. The request
 * blocks, so collect it off the main thread.
 */
fun addToFavoriteRequest(salePageId: String, shopId: String): Flow<String> = flow {
    emit(TorlaNixApiClientV2.webApiService.getTraceSalePageInsertItem(shopId, salePageId).blockingFirst())
}

/** The answer of a favourites request: whether the server accepted it. */
class FavoriteResult(val isSuccessful: Boolean)

/**
 * Removes a sale page from the member's favourites (POST webapi/TraceSalePage/DeleteItem). Blocks
 * until the server answers; a failed connection throws.
 */
fun removeFavoriteRequest(salePageId: Int, shopId: Int): FavoriteResult {
    val url = "${NyConfig.value("serverScheme", "https")}://${NyConfig.getWebServerHostName()}/" +
        "webapi/TraceSalePage/DeleteItem?shopId=$shopId&salePageId=$salePageId"
    val request = Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build()
    TorlaNixApiClientV2.okHttpClient.newCall(request).execute().use { response ->
        return FavoriteResult(response.isSuccessful)
    }
}
