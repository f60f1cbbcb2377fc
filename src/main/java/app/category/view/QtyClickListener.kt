/*
 * Handles taps on a quantity control's buttons. Mode 0 adds one unless the typed quantity has
 * reached maxQty; any other mode subtracts one. The limit check reads the edit text, with
 * unparsable text counted as 0. The new value, however, comes from currentQty.
 */
package app.category.view

import android.view.View
import app.bootstrap.R
import message.MessageHelper as MessageUtils
import com.torlanix.category.ui.ProductCartQtyControlView

class QtyClickListener(val qtyControl: ProductCartQtyControlView,
                       val mode:Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0->{
                // The elvis binds tighter than >=, so the check reads as (parsed ?: 0) >= maxQty.
                // For example, text "5" with maxQty 5 shows the over-selling message.
                if (qtyControl.binding.qtyEditText.text.toString().toIntOrNull() ?: 0 >= qtyControl.maxQty) {
                    MessageUtils.show(qtyControl.context, qtyControl.context.getString(R.string.product_cart_qty_control_over_selling_qty_message))
                } else {
                    qtyControl.setCurrentQty(qtyControl.currentQty + 1)
                    qtyControl.updateQty()
                }
                // This runs in both branches, so the state is refreshed even when the limit
                // message is shown.
                qtyControl.updateState()
            }else->{
                // decrease quantity; hide the control once it reaches zero
                if (qtyControl.binding.qtyEditText.text.toString().toIntOrNull() ?: 0 > 0) {
                    qtyControl.setCurrentQty(qtyControl.currentQty - 1)
                    qtyControl.updateQty()
                    qtyControl.updateState()
                }
                // This is checked after the decrement. Tapping minus at 1 therefore fires
                // onZeroQty and hides the control in the same tap. Tapping at 0 fires them again
                // without decrementing.
                if (qtyControl.currentQty == 0) {
                    qtyControl.onZeroQty?.invoke()
                    qtyControl.hideQtyControl()
                }
            }
        }
    }
}
