/*
 * Fills a card's price texts: the main price, tinted by the theme when highlighted, and a second
 * price, hidden when empty and struck through only for layout 0.
 */
package pricing

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import cardmodel.PriceInfo
import cardmodel.PriceStyle
import theme.ThemeManager

/** Shows a card's [price] in its main and second price texts. */
class PriceBinder(
    private val mainText: TextView,
    private val subText: TextView,
    private val price: PriceInfo,
) {
    fun bind() {
        mainText.text = price.mainPrice
        if (price.style == PriceStyle.Highlight) {
            mainText.setTextColor(ThemeManager.getInstance().getPriceColor(mainText.currentTextColor))
        }
        val sub = price.subPrice
        subText.visibility = if (sub.isNullOrEmpty()) View.GONE else View.VISIBLE
        subText.text = sub
        // The strike flag is cleared as well as set, so the text never keeps a strike from an
        // earlier bind.
        subText.paintFlags = if (price.priceLayout == 0) {
            subText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            subText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
