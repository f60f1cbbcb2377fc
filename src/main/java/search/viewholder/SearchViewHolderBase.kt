package search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import search.model.SearchItem

/** A row of the search page; SearchAdapter binds each row through [bind]. */
abstract class SearchViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: SearchItem<*>, position: Int)
}
