/*
 * Adds margins around each coupon row. Side and bottom spacing come from dimension resources, with
 * a larger gap above the first row and below the last.
 */
package app.coupon.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.AppContext

import coupon.R

class CouponItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Must be set to the adapter's size for the last-row spacing to apply; nothing in this class
     * updates it.
     */
    var itemCount: Int = 0

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemPos = parent.getChildAdapterPosition(view) + 0

        // Top margin only for the first item
        if (itemPos == 0) {
            val top = AppContext.getAppResources().getDimension(R.dimen.middle_space).toInt()
            outRect.top = top
        }

        val left = AppContext.getAppResources().getDimension(R.dimen.middle_margin_left).toInt()
        val right = AppContext.getAppResources().getDimension(R.dimen.middle_margin_right).toInt()
        val bottom = AppContext.getAppResources().getDimension(R.dimen.small_margin_bottom).toInt()

        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        // With itemCount 5, position 4 gets middle_space at the bottom instead of
        // small_margin_bottom, and all earlier rows keep the small value.
        if (itemPos == itemCount - 1) {
            outRect.bottom = AppContext.getAppResources().getDimension(R.dimen.middle_space).toInt()
        }
    }
}
