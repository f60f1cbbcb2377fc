package app

import android.webkit.WebView
import config.NyConfig

/** Settings shared by the app's web views. */
object WebViewFlags {

    /**
     * Whether web pages may be inspected from a desktop browser; only ever on in a debug build.
     */
    @JvmStatic
    fun setWebViewFlag(webView: WebView, debuggable: Boolean) {
        WebView.setWebContentsDebuggingEnabled(debuggable && NyConfig.isDebug())
    }
}
