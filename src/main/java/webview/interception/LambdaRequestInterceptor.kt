package webview.interception

import android.webkit.WebResourceRequest

/**
 * Allows you to create [WebRequestInterceptor] as a lambda.
 * Example usage:
 * ```
   LambdaRequestInterceptor { request -> false }
 * ```
 */
class LambdaRequestInterceptor(
    private val handler: WebViewScope.(request: WebResourceRequest?) -> Boolean
) : WebRequestInterceptor {

    /**
     * The handler runs with scope as its receiver, so its body can call WebViewScope members
     * directly.
     */
    override fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?) =
        handler(scope, request)
}
