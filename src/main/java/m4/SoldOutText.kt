package m4

import android.widget.TextView
import com.torlanix.R
import g2.SoldOutActionType

/**
 * Shows on a sold-out cover what the member can expect: no restock, a back-in-stock alert, or
 * plain sold out.
 */
fun TextView.setSoldOutText(soldOutActionType: SoldOutActionType) {
    setText(
        when (soldOutActionType) {
            SoldOutActionType.NO_RESTOCK -> R.string.salepage_sold_out_no_restock
            SoldOutActionType.BACK_IN_STOCK_ALERT -> R.string.product_mask_back_in_stock_alert
            else -> R.string.salepage_sold_out_out_of_stock
        }
    )
}
