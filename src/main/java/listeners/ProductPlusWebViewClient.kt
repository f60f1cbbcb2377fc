package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/**
 * Shows the cart product's HTML. Links in it open in the browser, so the content stays; once the
 * page is drawn, the zoom buttons show and then fade.
 */
class ProductPlusWebViewClient(private val activity: ShoppingCartProductPlusWebActivity) : WebViewClient() {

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
        activity.productPlusHandler.sendEmptyMessage(SHOW_ZOOM_CONTROLS)
    }
}
