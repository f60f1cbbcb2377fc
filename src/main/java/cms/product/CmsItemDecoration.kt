package cms.product

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import m4.DensityUtils

/**
 * Spaces the cards of a horizontal CMS product list of count cards: 10dp before the first and
 * after the last, 8dp between two cards.
 */
class CmsItemDecoration(context: Context, private val count: Int) : RecyclerView.ItemDecoration() {
    private val edge = DensityUtils.dpToPx(10f, context.resources.displayMetrics)
    private val gap = DensityUtils.dpToPx(8f, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) edge else gap / 2
        outRect.right = if (position == count - 1) edge else gap / 2
    }
}
