package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the vertical scrolling of a list; moves that do not change the vertical position are
 * not reported.
 */
class ScrollEventHelper(private val listener: Listener) : RecyclerView.OnScrollListener() {

    interface Listener {
        fun onScrolled(dy: Int)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) {
            listener.onScrolled(dy)
        }
    }
}
