/*
 * Asks the load-more controller for the next page while the list scrolls down and its last visible
 * row is among the last four rows.
 */
package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreController

/** Tells the controller when a list scrolled down to its last few rows. */
class LoadMoreScrollListener(private val controller: LoadMoreController) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // With 20 rows, visible positions 16 to 19 trigger a call, and each further downward
        // scroll there calls again.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - THRESHOLD) {
            controller.loadMore()
        }
    }

    companion object {
        private const val THRESHOLD = 4
    }
}
