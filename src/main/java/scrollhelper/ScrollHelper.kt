package scrollhelper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import taboffset.ScrollOffset

/**
 * Follows a list's scrolling: the tab bar slides up out of sight while scrolling down and comes
 * back while scrolling up, and near the end of the list the next page is asked for.
 */
class ScrollHelper(
    private val callback: Callback? = null,
    private val scrollOffset: ScrollOffset? = null,
) {
    /** Who loads the next page. */
    interface Callback {
        fun onLoadMore()
    }

    /** A tab bar to slide, when none came with a [ScrollOffset]. */
    var tabBar: View? = null

    private var offset = 0

    fun onScrolled(recyclerView: RecyclerView, dy: Int) {
        val bar = scrollOffset?.tabBar ?: tabBar
        if (bar != null) {
            val height = scrollOffset?.height ?: bar.height
            offset = (offset + dy).coerceIn(0, height)
            scrollOffset?.offset = offset
            bar.translationY = -offset.toFloat()
        }
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            callback?.onLoadMore()
        }
    }

    /** Back to the top: the tab bar shows again. */
    fun resetScroll() {
        offset = 0
        scrollOffset?.offset = 0
        (scrollOffset?.tabBar ?: tabBar)?.translationY = 0f
    }
}
