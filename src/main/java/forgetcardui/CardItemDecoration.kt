/*
 * Adds a fixed gap below each row of the list it decorates, sized in dp so the space looks the
 * same on any screen density.
 */
package forgetcardui

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between forgotten-card rows. */
class CardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 8dp converted to pixels once, at construction; toInt truncates, e.g. 8dp at density 2.625 is
     * 21.0, so 21px.
     */
    private val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so the last row gets the gap below it as well.
        outRect.set(0, 0, 0, gap)
    }
}
