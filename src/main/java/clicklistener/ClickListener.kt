package clicklistener

import android.view.View
import app.productfilter.ExpandableTagViewHolder
import app.productfilter.ShowMoreViewHolder
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

/**
 * Taps on a product filter's toggles (a tag group's more/less row, the show-more row), and on a
 * product card's picture, which count as taps on the card.
 */
class ClickListener private constructor(private val owner: Any) : View.OnClickListener {

    constructor(holder: ExpandableTagViewHolder) : this(holder as Any)

    constructor(holder: ShowMoreViewHolder) : this(holder as Any)

    constructor(card: ProductCardGridView) : this(card as Any)

    constructor(card: ProductCardListView) : this(card as Any)

    override fun onClick(v: View) {
        when (val holder = owner) {
            is ExpandableTagViewHolder -> {
                val state = holder.state
                state.expanded = !state.expanded
                if (state.expanded) holder.bind(state) else holder.updateExpandState(true)
            }
            is ShowMoreViewHolder -> holder.listener.onShowMoreClick()
            is View -> holder.performClick()
        }
    }
}
