package webview.interception

import android.webkit.WebResourceRequest

/**
 * Interceptor for web view requests.
 */
interface WebRequestInterceptor {

    /**
     * The request may be null, so implementations must handle its absence.
     */
    fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?): Boolean
}
