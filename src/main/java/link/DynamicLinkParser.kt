package link

import android.content.Intent
import android.net.Uri

/**
 * Reads a dynamic link (a short link on a "page.link" host that carries the real deep link in its
 * "link" parameter) from a launch intent's data or url extra.
 */
class DynamicLinkParser {
    fun parse(intent: Intent?): Uri? {
        val raw = intent?.getStringExtra("com.torlanix.welcomepageactivity.url") ?: intent?.dataString ?: return null
        val uri = Uri.parse(raw)
        val host = uri.host ?: return null
        if (!host.endsWith("page.link")) {
            return null
        }
        return uri.getQueryParameter("link")?.let { Uri.parse(it) }
    }
}
