/*
 * Turns a left swipe on a favourites row into the adapter's removal request; dragging rows to a
 * new place is not allowed.
 */
package tracelist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swiping a favourites row to the left removes it. */
class SwipeCallback(private val adapter: SalePageTraceAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Returning false leaves every row where it is.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onSwiped(viewHolder)
    }
}
