package listeners

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** While the cart product page has focus the zoom buttons show; they fade once it loses it. */
class FocusChangeListener(private val activity: ShoppingCartProductPlusWebActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        activity.productPlusHandler.sendEmptyMessage(if (hasFocus) SHOW_ZOOM_CONTROLS else HIDE_ZOOM_CONTROLS)
    }
}
