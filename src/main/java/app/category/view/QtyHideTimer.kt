/*
 * Once started, hides a quantity control after 500 ms and marks it as not showing; ticks do
 * nothing.
 */
package app.category.view

import android.os.CountDownTimer
import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView

class QtyHideTimer(val view:ProductCartQtyControlView): CountDownTimer(500,1000) {
    override fun onFinish() {
        view.visibility = View.GONE
        ProductCartQtyControlView.setShowing(view, false)
    }

    override fun onTick(millisUntilFinished: Long) {}
}
