package urloverride

import android.app.Activity
import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import router.AppRouter
import webview.interception.WebRequestInterceptor
import webview.interception.WebViewScope

/**
 * The cart page ends on the member's orders (after an order is placed): the app's order list
 * opens instead, and the cart closes.
 */
class WebEventHandlerOne(private val activity: Activity) : WebRequestInterceptor {
    override fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val path = request?.url?.path ?: return false
        if (!path.startsWith("/V2/TradesOrder", ignoreCase = true)) {
            return false
        }
        AppRouter.createWebRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle()),
        ).open(activity, null)
        activity.finish()
        return true
    }
}
