/*
 * Hides the quantity control of one tracked product card when a touch lands outside that card or
 * the list scrolls. The tracked card is given by visiblePosition and visibleRect. Both are public
 * and set from outside; this class only resets them. clearQtyControl finds the card's view through
 * layoutManager, hides its control, and then resets both fields to "nothing tracked".
 */
package app.category.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import util.hash.ProductCardItem as ProductItem
import com.torlanix.category.productcardcomponent.ProductCardComponentView

class ProductScrollTracker{
    // widens the tracked area by 25px on each side, then clears the control when touched outside
    val onTouchMove: ((x: Float, y: Float) -> Unit) = { x, y ->
        val touchRect = Rect(visibleRect).apply {
            // This widens a copy, so visibleRect keeps its size across moves.
            left -= 25
            right += 25
        }
        if (touchRect.contains(x.toInt(), y.toInt()).not()) {
            clearQtyControl()
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Every scroll callback clears the control, whatever the values of dx and dy.
            clearQtyControl()
        }
    }

    var layoutManager: RecyclerView.LayoutManager? = null
    var onVisibilityChange: ((isVisible: Boolean) -> Unit)? = null
    var items: List<ProductItem> = mutableListOf()
    var visiblePosition = RecyclerView.NO_POSITION
    var visibleRect = Rect(0, 0, 0, 0)

    private fun clearQtyControl() {
        // The lookup finds nothing if layoutManager is null, if the position is NO_POSITION, or if
        // the card is off screen. In those cases nothing is reset, so the old rect keeps being
        // tested on later moves.
        val view = layoutManager?.findViewByPosition(visiblePosition)
        if (view is ProductCardComponentView) {
            view.qtyControlView?.hideQtyControl()
            visiblePosition = RecyclerView.NO_POSITION
            visibleRect = Rect(0, 0, 0, 0)
        }
    }
}
