package loadmore

import android.view.View

/**
 * Asks its listener for the next page of a list when the list nears its end; [footer], when
 * given, shows while that page loads.
 */
class LoadMoreController(private val listener: Listener, private val footer: View?) {

    interface Listener {
        fun onLoadMore()
    }

    private var enabled = true

    fun loadMore() {
        if (!enabled) return
        footer?.visibility = View.VISIBLE
        listener.onLoadMore()
    }

    /** The list starts over: its end may ask for pages again. */
    fun reset() {
        enabled = true
        footer?.visibility = View.GONE
    }

    /** Stops asking, e.g. once the last page is in. */
    fun finish() {
        enabled = false
        footer?.visibility = View.GONE
    }
}
