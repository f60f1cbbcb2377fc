/*
 * Binds a section title row by showing its item's data as text.
 */
package search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import search.model.SearchItem

/** A section title. */
class SearchHeaderViewHolder(itemView: View) : SearchViewHolderBase(itemView) {
    private val title: TextView = itemView.findViewById(R.id.search_item_text)

    override fun bind(item: SearchItem<*>, position: Int) {
        // Null data shows an empty title instead of "null".
        title.text = item.data?.toString().orEmpty()
    }
}
