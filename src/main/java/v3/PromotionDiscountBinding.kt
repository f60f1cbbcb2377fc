package v3

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import app.bootstrap.ColorResources

/**
 * Styles the sold-out label laid over a product card: white bold text, centred, so it reads on
 * the darkened cover.
 */
object PromotionDiscountBinding {

    @JvmStatic
    fun applyTextStyle(label: TextView) {
        label.setTextColor(label.context.getColor(ColorResources.white))
        label.setTypeface(label.typeface, Typeface.BOLD)
        label.gravity = Gravity.CENTER
    }
}
