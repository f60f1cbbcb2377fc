package webpage

import android.view.View
import com.torlanix.product.productplus.TorlanixWebActivity

/** The zoom-in button: zooms the page in and keeps the zoom buttons shown a while longer. */
class ZoomInClickListener(private val activity: TorlanixWebActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.webView?.zoomIn()
        activity.scaleHandler.sendEmptyMessage(SHOW_CONTROLS)
    }
}

/** Messages of the zoom buttons' handler. */
internal const val HIDE_CONTROLS = 0
internal const val SHOW_CONTROLS = 1
