/*
 * Catches web view navigation to the shop's home page and opens the app's main screen instead,
 * closing the web screen.
 */
package urloverride

import android.app.Activity
import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.MainActivityArgs
import jj.toMainActivity
import router.AppRouter
import webview.interception.WebRequestInterceptor
import webview.interception.WebViewScope

/**
 * A link to the shop's home page ("/" or "/V2/Home") goes back to the app's home screen.
 */
class WebEventHandlerTwo(private val activity: Activity) : WebRequestInterceptor {
    override fun shouldOverrideUrlLoading(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val path = url.path.orEmpty()
        // A link with no path counts as home too, and the "/V2/Home" match ignores case.
        val isHome = path.isEmpty() || path == "/" || path.equals("/V2/Home", ignoreCase = true)
        // Only schemes starting with "http" are taken over; returning false lets the web view load
        // the link itself.
        if (!url.scheme.orEmpty().startsWith("http") || !isHome) {
            return false
        }
        AppRouter.toMainActivity(MainActivityArgs()).open(activity, null)
        // The web screen finishes after the main screen is opened, so going back does not return
        // to it.
        activity.finish()
        return true
    }
}
