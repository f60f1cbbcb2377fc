/*
 * A single listener type serves two holders, chosen by kind through the public constructors: 0 for
 * PriceRangeViewHolder and 1 for ExpandableTagViewHolder. For a price row, a scroll hides the
 * keyboard unless a focus change has happened since the last scroll. For a tag group, it stores
 * the view's visible part in the holder's visibleRect.
 */
package app.productfilter

import android.view.View
import android.view.ViewTreeObserver

class ScrollChangedListener private constructor(
        val kind: Int, val owner: Any, val itemView: View) : ViewTreeObserver.OnScrollChangedListener {

    constructor(
            itemView: View,
            owner: ExpandableTagViewHolder) : this(1, owner, itemView) {
    }

    constructor(
            owner: PriceRangeViewHolder,
            itemView: View) : this(0, owner, itemView) {
    }

    override fun onScrollChanged() {
        when (kind) {
            0 -> {
                val holder = owner as PriceRangeViewHolder
                val view = itemView
                // The first scroll after a focus change keeps the keyboard open
                if (holder.focused) {
                    holder.focused = false
                } else {
                    holder.hideKeyboard(view)
                }

            }
            else -> {
                val view = itemView
                val holder = owner as ExpandableTagViewHolder
                // getLocalVisibleRect writes into the holder's own Rect, so no new object is
                // created on each scroll.
                view.getLocalVisibleRect(holder.visibleRect)

            }
        }
    }
}
