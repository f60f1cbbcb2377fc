package sidebar

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Highlights a side menu row while it is pressed; on release it keeps the highlight only on the
 * selected row. The touch is not consumed, so the row's click still runs.
 */
class SidebarTouchListener(
    private val adapter: SidebarAdapter,
    private val position: Int,
    private val holder: BaseSidebarAdapter.BaseViewHolder,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> holder.setHighlighted(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                holder.setHighlighted(SidebarAdapter.selectedPosition == position && position < adapter.itemCount)
        }
        return false
    }
}
