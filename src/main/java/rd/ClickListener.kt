package rd

import android.view.View
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.productcard.view.component.ProductCardFavButton

/**
 * Two taps: a product card heart's own tap turns the heart over (a card that follows the favourites
 * sets its own listener instead); the notification screen's mark-all-read button marks every
 * message read and goes.
 */
class ClickListener private constructor(private val target: Any) : View.OnClickListener {

    constructor(button: ProductCardFavButton) : this(button as Any)

    constructor(fragment: NotifyTabFragment) : this(fragment as Any)

    override fun onClick(v: View) {
        when (target) {
            is ProductCardFavButton -> {
                // The active icon is the heart's last child and is opaque only while it is checked.
                val activeIcon = target.getChildAt(target.childCount - 1)
                target.setChecked(activeIcon.alpha < 0.5f)
            }
            is NotifyTabFragment -> {
                target.notifyPresenter.markAllRead()
                v.visibility = View.GONE
            }
        }
    }
}
