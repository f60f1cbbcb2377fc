package listeners

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** The zoom-out button of the cart product page: zooms out and keeps the zoom buttons shown. */
class ZoomOutClickListener(private val activity: ShoppingCartProductPlusWebActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.webView?.zoomOut()
        activity.productPlusHandler.sendEmptyMessage(SHOW_ZOOM_CONTROLS)
    }
}
