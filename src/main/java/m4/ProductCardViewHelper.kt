package m4

import android.graphics.Paint
import android.widget.TextView
import com.torlanix.R
import g2.SoldOutActionType

/** Text styles of the product card components. */
object ProductCardViewHelper {

    /** The suggested price: grey, and struck through when [strikeThrough]. */
    @JvmStatic
    fun applySuggestPriceStyle(textView: TextView, strikeThrough: Boolean) {
        textView.setTextColor(textView.context.getColor(R.color.cms_color_black_40))
        textView.paintFlags = if (strikeThrough) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /** The sold-out label: an offer to be told when it is back, or plain "sold out". */
    @JvmStatic
    fun bindSoldOutText(textView: TextView, soldOutActionType: SoldOutActionType) {
        textView.setText(
            if (soldOutActionType == SoldOutActionType.BACK_IN_STOCK_ALERT) {
                R.string.product_mask_back_in_stock_alert
            } else {
                R.string.salepage_item_sold_out
            }
        )
    }
}
