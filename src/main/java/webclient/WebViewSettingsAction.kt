package webclient

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebSettings
import android.webkit.WebView
import app.WebViewFlags

/**
 * The settings a shop page needs: scripts, DOM storage, pages that mix secure and plain content,
 * and no debugging outside debug builds.
 */
class WebViewSettingsAction(private val activity: Activity) : (WebView) -> Unit {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(webView: WebView) {
        if (activity.isFinishing) {
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        WebViewFlags.setWebViewFlag(webView, true)
    }
}
