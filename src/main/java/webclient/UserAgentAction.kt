package webclient

import android.webkit.WebView
import config.AppConfig

/**
 * Marks the web view's requests as the app's: its user agent (the given one, or the web view's
 * own) ends with the app's name and version, which the shop's pages look for.
 */
class UserAgentAction(private val userAgent: String?) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        val base = userAgent ?: webView.settings.userAgentString
        val marker = "TorlanixApp/" + AppConfig.getVersionName()
        if (base?.contains(marker) != true) {
            webView.settings.userAgentString = listOfNotNull(base, marker).joinToString(" ")
        }
    }
}
