package webhistory

import android.app.Activity
import android.webkit.WebView

/**
 * The cart starts a fresh history: pages seen before it was opened are dropped, so back walks the
 * cart's own pages and then leaves.
 */
class WebViewHistoryAction(private val activity: Activity) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        if (!activity.isFinishing) {
            webView.clearHistory()
        }
    }
}
