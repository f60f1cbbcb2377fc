package app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Sets up web views that show a piece of the shop's HTML inside a native page. */
object WebViewHelper {
    /**
     * Links tapped in [webView] open in the app that handles them (browser, dialer, mail); with
     * [followLinks] they load in the web view itself.
     */
    @JvmStatic
    fun configure(webView: WebView, followLinks: Boolean) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (followLinks) {
                    return false
                }
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    // No app on the device opens this link; the page stays as it is.
                }
                return true
            }
        }
    }
}
