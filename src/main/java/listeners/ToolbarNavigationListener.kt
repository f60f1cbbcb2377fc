package listeners

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** The toolbar's back arrow on the cart product page closes the page. */
class ToolbarNavigationListener(private val activity: ShoppingCartProductPlusWebActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
