package widgets

import android.widget.TextView
import app.bootstrap.ColorResources
import app.bootstrap.StringRes2

/**
 * Puts an add-to-cart button into its sold-out look: the sold-out label in grey, like the other
 * disabled states of the button.
 */
object PromotionDiscountBinding {

    @JvmStatic
    fun setSoldOut(button: TextView) {
        button.setText(StringRes2.salepage_sold_out_out_of_stock)
        button.setTextColor(button.context.getColor(ColorResources.basket_can_not_buy))
    }
}
