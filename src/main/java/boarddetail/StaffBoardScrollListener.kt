package boarddetail

import android.view.View
import toolbox.ToolboxListener

/** Scrolling the work page down puts the floating toolbox away. */
class StaffBoardScrollListener(private val listener: ToolboxListener) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) {
            listener.hideFloatingToolbox()
        }
    }
}
