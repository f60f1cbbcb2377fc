package recycler

import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollHelper

/** Hands a list's scrolling to a [ScrollHelper]. */
class RecyclerScrollListener(private val helper: ScrollHelper) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        helper.onScrolled(recyclerView, dy)
    }
}
