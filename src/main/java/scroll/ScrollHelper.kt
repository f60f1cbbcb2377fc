package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import j5.TabBarController

/**
 * Follows a product list's scrolling: moves the tab bar with it and asks the listener for the next
 * page once the last few cards come into view.
 */
class ScrollHelper(
    private val listener: Listener,
    private val tabBar: TabBarController,
) {

    interface Listener {
        fun onLoadMore()
    }

    fun onScrolled(recyclerView: RecyclerView, dy: Int) {
        if (!recyclerView.canScrollVertically(-1)) tabBar.show() else tabBar.onScrolled(dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - LOAD_MORE_THRESHOLD) {
            listener.onLoadMore()
        }
    }

    /** A new list starts with the tab bar shown. */
    fun reset() {
        tabBar.show()
    }

    companion object {
        private const val LOAD_MORE_THRESHOLD = 4
    }
}
