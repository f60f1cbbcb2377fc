package interception

import android.webkit.WebView

/**
 * Set-ups a page makes on its web view (user agent, settings, history), kept so each one is made
 * on the page's web view once it exists.
 */
class InterceptorSet {
    val actions: MutableList<(WebView) -> Unit> = mutableListOf()

    /** Keeps [action] and makes it on [webView] at once when the page has one. */
    fun add(action: (WebView) -> Unit, webView: WebView?) {
        actions.add(action)
        webView?.let(action)
    }

    /** Makes every kept set-up on [webView], in the order they were added. */
    fun applyTo(webView: WebView) {
        actions.forEach { it(webView) }
    }
}
