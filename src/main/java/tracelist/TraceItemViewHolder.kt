package tracelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.TaggedClickListener
import salepage.SalePageItem

/** A favourite sale page row; a tap hands the sale page and the row's position to [onItemClick]. */
class TraceItemViewHolder(itemView: View, val onItemClick: (SalePageItem, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SalePageItem) {
        itemView.setOnClickListener(TaggedClickListener(this, item))
    }
}
