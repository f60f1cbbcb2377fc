package webview

import android.webkit.WebView

/** The web view of a page, as its page state reaches it. */
class WebViewHolder(val webView: WebView) {
    /** The user agent the web view sends. */
    val userAgent: String?
        get() = webView.settings.userAgentString
}
