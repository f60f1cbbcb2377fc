package listeners

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** The zoom-in button of the cart product page: zooms in and keeps the zoom buttons shown. */
class ZoomInClickListener(private val activity: ShoppingCartProductPlusWebActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.webView?.zoomIn()
        activity.productPlusHandler.sendEmptyMessage(SHOW_ZOOM_CONTROLS)
    }
}

/** Messages of the zoom buttons' handler (TorlanixWebActivity.ScaleControlHandler). */
internal const val HIDE_ZOOM_CONTROLS = 0
internal const val SHOW_ZOOM_CONTROLS = 1
