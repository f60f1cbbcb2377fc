/*
 * Adds a margin from a dimension resource around each card of a RecyclerView: that size on the
 * left and right, twice it below, and twice it above cards of the first row.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.ViewMode

/** Spacing of product cards laid out as [viewType]: a spacing resource around each card. */
class ItemDecoration : RecyclerView.ItemDecoration() {

    var viewType: ViewMode = ViewMode.GRID

    private var spaceResId = 0

    fun setSpace(dimenResId: Int) {
        spaceResId = dimenResId
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Nothing is set until setSpace gives a resource, or while the view has no adapter
        // position.
        if (position == RecyclerView.NO_POSITION || spaceResId == 0) return
        val space = parent.resources.getDimensionPixelSize(spaceResId)
        val columns = if (viewType == ViewMode.GRID) 2 else 1
        outRect.left = space
        outRect.right = space
        outRect.top = if (position < columns) space * 2 else 0
        outRect.bottom = space * 2
    }
}
