package urloverride

import android.app.Activity
import android.webkit.WebResourceRequest
import router.AppRouter
import webview.interception.WebRequestInterceptor
import webview.interception.WebViewScope

/**
 * A product link of the cart page ("/SalePage/Index/{id}") opens the app's product page, in cart
 * mode, over the cart.
 */
class WebEventHandlerThree(private val activity: Activity) : WebRequestInterceptor {
    override fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val segments = request?.url?.pathSegments ?: return false
        if (segments.size < 3 || !segments[0].equals("SalePage", ignoreCase = true) ||
            !segments[1].equals("Index", ignoreCase = true)
        ) {
            return false
        }
        val salePageId = segments[2].toIntOrNull() ?: return false
        AppRouter.salePage(salePageId, true).navigate(activity, null)
        return true
    }
}
