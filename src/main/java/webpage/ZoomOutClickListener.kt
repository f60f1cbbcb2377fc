package webpage

import android.view.View
import com.torlanix.product.productplus.TorlanixWebActivity

/** The zoom-out button: zooms the page out and keeps the zoom buttons shown a while longer. */
class ZoomOutClickListener(private val activity: TorlanixWebActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.webView?.zoomOut()
        activity.scaleHandler.sendEmptyMessage(SHOW_CONTROLS)
    }
}
