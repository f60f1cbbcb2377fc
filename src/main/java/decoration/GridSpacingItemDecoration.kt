/*
 * Computes each card's offsets in getItemOffsets from settings the setters change. Every call
 * reads the current values, so a new setting applies the next time RecyclerView asks for offsets.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.ViewMode

/**
 * Even spacing of cards in [gridCount] columns (two for [ViewMode.GRID] layouts): [spacing]
 * pixels, or a spacing resource, between cards; [wantBorder] adds it at the outer edges too.
 * Without [isScrollEnabled] the first row gets no top space.
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    var isScrollEnabled = false

    var wantBorder = false

    private var gridCount = 0
    private var layoutType = ViewMode.GRID
    private var spacing = 0
    private var spacingRes = 0

    fun setGridCount(count: Int) {
        gridCount = count
    }

    fun setLayoutType(type: ViewMode) {
        layoutType = type
    }

    fun setViewType(type: ViewMode) {
        layoutType = type
    }

    fun setSpacing(px: Int) {
        spacing = px
    }

    fun setSpacingRes(dimenRes: Int) {
        spacingRes = dimenRes
    }

    fun setItemOffset(dimenRes: Int) {
        spacingRes = dimenRes
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A nonzero spacing resource wins over the pixel spacing.
        val space = if (spacingRes != 0) parent.resources.getDimensionPixelSize(spacingRes) else spacing
        val columns = when {
            layoutType != ViewMode.GRID -> 1
            gridCount > 0 -> gridCount
            else -> 2
        }
        val column = position % columns
        // E.g. space 30 with two columns. With border, column 0 gets left 30 and right 15, and
        // column 1 gets left 15 and right 30, so the edges and the gap between cards are both 30.
        // Without border, column 0 gets 0 and 15, and column 1 gets 15 and 0.
        if (wantBorder) {
            outRect.left = space - column * space / columns
            outRect.right = (column + 1) * space / columns
        } else {
            outRect.left = column * space / columns
            outRect.right = space - (column + 1) * space / columns
        }
        // With border, rows after the first take their gap from the bottom of the row above;
        // without border, they take it from their own top.
        outRect.top = if ((position < columns && !isScrollEnabled) || (position >= columns && wantBorder)) 0 else space
        outRect.bottom = if (wantBorder) space else 0
    }
}
