package urloverride

import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyRedirectHandler
import webview.interception.WebRequestInterceptor
import webview.interception.WebViewScope

/**
 * The cart page ends on the member's orders (after an order is placed): the pay-ready redirect
 * opens the app's order list instead, and the cart closes.
 */
class WebEventHandlerOne(private val activity: FragmentActivity) : WebRequestInterceptor {
    override fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        if (!url.path.orEmpty().startsWith("/V2/TradesOrder", ignoreCase = true)) {
            return false
        }
        PayReadyRedirectHandler().handle(activity, null, null, url.toString())
        return true
    }
}
