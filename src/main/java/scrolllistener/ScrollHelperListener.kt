/*
 * Forwards every scroll of a list to the shared scroll helper, in either direction, including a
 * vertical move of zero.
 */
package scrolllistener

import androidx.recyclerview.widget.RecyclerView
import scrollhelper.ScrollHelper

/** Hands a list's scrolling to [scrollHelper]. */
class ScrollHelperListener(private val scrollHelper: ScrollHelper) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollHelper.onScrolled(recyclerView, dy)
    }
}
