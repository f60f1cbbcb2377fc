package quanelor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A forgotten-card row; [listener] toggles the card's selection. */
class QuaneLorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: ((CardItem) -> Unit)? = null

    /** The row's tap on its card. */
    val onClickItem: ((CardItem) -> Unit)? get() = listener

    /** The row's view. */
    val root: View get() = itemView
}
