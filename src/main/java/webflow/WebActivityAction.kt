package webflow

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.listeners.BrowserLauncher
import app.navigation2.DeepLinkUtils
import com.torlanix.web.WebStrategy

/**
 * A link tapped on an activity page: pages of the shop open in the page's own web view, other
 * sites in the browser.
 */
class WebActivityAction(private val activity: FragmentActivity) : WebStrategy {
    override fun handle(activity: FragmentActivity, fragment: Fragment?, webView: WebView, url: String) {
        if (DeepLinkUtils.isExternalUrl(url, false)) {
            BrowserLauncher.open(this.activity, url)
        } else {
            webView.loadUrl(url)
        }
    }
}
