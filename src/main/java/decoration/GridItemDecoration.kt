package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.CategoryLayoutType

/**
 * Spaces the cards of a grid (or the rows of a list) evenly, with an extra gap above the first
 * row (such as under a tab bar), and can draw thin dividers between them.
 */
class GridItemDecoration : RecyclerView.ItemDecoration() {

    private var layoutType = CategoryLayoutType.GRID

    @DimenRes
    private var spacingRes = 0

    private var topOffset = 0

    var showDivider = false

    private val dividerPaint = Paint().apply { color = DIVIDER_COLOR }

    fun setLayoutType(type: CategoryLayoutType) {
        layoutType = type
    }

    fun setSpacingRes(@DimenRes res: Int) {
        spacingRes = res
    }

    /** The gap above the first row; null keeps none. A negative gap is refused. */
    fun setTopOffset(offset: Int?) {
        require((offset ?: 0) >= 0) { "Top offset must not be negative: $offset" }
        topOffset = offset ?: 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spacing = if (spacingRes != 0) parent.resources.getDimensionPixelSize(spacingRes) else 0
        val spanCount = if (layoutType == CategoryLayoutType.GRID) {
            (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        } else {
            1
        }
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = if (position < spanCount) topOffset + spacing else 0
        outRect.bottom = spacing
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!showDivider) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            canvas.drawLine(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat(), dividerPaint)
        }
    }

    private companion object {
        const val DIVIDER_COLOR = 0xFFE0E0E0.toInt()
    }
}
