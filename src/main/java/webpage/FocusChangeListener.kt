package webpage

import android.view.View
import com.torlanix.product.productplus.TorlanixWebActivity

/** While the page has focus the zoom buttons show; they fade once it loses it. */
class FocusChangeListener(private val activity: TorlanixWebActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        activity.scaleHandler.sendEmptyMessage(if (hasFocus) SHOW_CONTROLS else HIDE_CONTROLS)
    }
}
