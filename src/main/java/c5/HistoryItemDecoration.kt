package c5

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.ViewMode

/**
 * Spacing of the browse history's cards: [space] (a dimension resource) around each card, and
 * [offset] pixels above the first row so it starts below the tab bar.
 */
class HistoryItemDecoration : RecyclerView.ItemDecoration() {

    var mode: ViewMode = ViewMode.GRID

    var space: Int = 0

    var offset: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spacing = if (space != 0) parent.resources.getDimensionPixelSize(space) else 0
        val columns = if (mode == ViewMode.GRID) 2 else 1
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing * 2
        outRect.top = if (position < columns) offset else 0
    }
}
