package gridlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener

/** A grid cell; a tap hands the cell's item to [onItemClick]. */
class GridItemViewHolder(itemView: View, val onItemClick: ((Any?) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    fun bind(wrapper: GridItemWrapper) {
        itemView.setOnClickListener(TaggedClickListener(this, wrapper))
    }
}
