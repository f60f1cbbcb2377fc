package rd

import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton

/**
 * A product card heart's own tap: turns the heart over. A card that follows the favourites sets
 * its own listener instead.
 */
class ClickListener(private val button: ProductCardFavButton) : View.OnClickListener {

    override fun onClick(v: View) {
        // The active icon is the heart's last child and is opaque only while it is checked.
        val activeIcon = button.getChildAt(button.childCount - 1)
        button.setChecked(activeIcon.alpha < 0.5f)
    }
}
