package shortlink

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes the link a share sends. No short-link service is configured for the shop, so the link is
 * the page's own, with the campaign tags it does not carry yet added and the alias as its
 * fragment.
 */
object ShareRepository {

    suspend fun createShortLink(request: ShareRequest): String = withContext(Dispatchers.Default) {
        val uri = Uri.parse(request.link)
        val builder = uri.buildUpon()
        request.utm?.toQuery()?.forEach { (key, value) ->
            if (uri.getQueryParameter(key) == null) builder.appendQueryParameter(key, value)
        }
        request.alias?.let { builder.fragment(it) }
        builder.build().toString()
    }
}
