package m4

import android.widget.TextView
import app.bootstrap.StringRes2
import g2.SoldOutActionType

/** Writes why a product is sold out on its card's sold-out label. */
object SoldOutTextHelper {

    @JvmStatic
    fun bind(textView: TextView, soldOutActionType: SoldOutActionType) {
        textView.setText(
            when (soldOutActionType) {
                SoldOutActionType.NO_RESTOCK -> StringRes2.salepage_sold_out_no_restock
                SoldOutActionType.RESTOCK -> StringRes2.salepage_sold_out_restock
                else -> StringRes2.salepage_sold_out_out_of_stock
            }
        )
    }
}
