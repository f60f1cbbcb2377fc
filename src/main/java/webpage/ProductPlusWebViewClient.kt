package webpage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.product.productplus.TorlanixWebActivity

/**
 * Shows the product description's HTML. Links in it open outside the page, in the browser, so
 * the description stays; once the page is drawn, the zoom buttons show and then fade.
 */
class ProductPlusWebViewClient(private val activity: TorlanixWebActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.scaleHandler.sendEmptyMessage(SHOW_CONTROLS)
    }
}
