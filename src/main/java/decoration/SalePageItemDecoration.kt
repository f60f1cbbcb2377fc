/*
 * Spreads a spacing resource between the cards of a one- or two-column RecyclerView so every
 * column keeps the same width, also at the outer edges when includeEdge is set. It adds topOffset
 * above the first row, and the setters take effect on the next layout pass.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.ViewMode

/**
 * Spacing of product cards laid out as a [ViewMode]: a spacing resource between cards (and at
 * the edges when [includeEdge]), and a top offset above the first row.
 */
class SalePageItemDecoration : RecyclerView.ItemDecoration() {

    var includeEdge = false

    private var layoutType = ViewMode.GRID
    private var spacingResId = 0
    private var topOffset = 0

    fun setLayoutType(type: ViewMode) {
        layoutType = type
    }

    fun setSpacingResId(resId: Int) {
        spacingResId = resId
    }

    fun setTopOffset(offset: Int?) {
        topOffset = offset ?: 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spacing = if (spacingResId != 0) parent.resources.getDimensionPixelSize(spacingResId) else 0
        val columns = if (layoutType == ViewMode.GRID) 2 else 1
        // With spacing 10 px and two columns, includeEdge gives column 0 left 10 and right 5, and
        // column 1 left 5 and right 10. Without it, column 0 gets 0 and 5, and column 1 gets 5 and
        // 0.
        val column = position % columns
        if (includeEdge) {
            outRect.left = spacing - column * spacing / columns
            outRect.right = (column + 1) * spacing / columns
        } else {
            outRect.left = column * spacing / columns
            outRect.right = spacing - (column + 1) * spacing / columns
        }
        outRect.top = if (position < columns) topOffset + (if (includeEdge) spacing else 0) else 0
        outRect.bottom = spacing
    }
}
