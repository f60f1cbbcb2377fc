package urloverride

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.webkit.WebResourceRequest
import webview.interception.WebRequestInterceptor
import webview.interception.WebViewScope

/**
 * Links the web view can't open itself (tel:, mailto:, a payment app's scheme, intent:) go to the
 * app that handles them; with none installed the page stays where it is.
 */
class WebEventHandlerFour(private val activity: Activity) : WebRequestInterceptor {
    override fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val scheme = url.scheme.orEmpty().lowercase()
        if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "data" || scheme == "javascript") {
            return false
        }
        try {
            val intent = if (scheme == "intent") {
                // Only what a browser may open: no named component or selector.
                Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else {
                Intent(Intent.ACTION_VIEW, url)
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("WebEventHandlerFour", "no app for $url", e)
        } catch (e: java.net.URISyntaxException) {
            Log.w("WebEventHandlerFour", "bad link $url", e)
        }
        return true
    }
}
