package q4

import androidx.recyclerview.widget.RecyclerView
import j5.TabBarController

/** Moves the tab bar with the list's scrolling; at the top of the list the bar shows fully. */
class TabBarScrollListener(private val controller: TabBarController) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(-1)) {
            controller.show()
        } else {
            controller.onScrolled(dy)
        }
    }
}
