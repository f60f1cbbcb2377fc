package search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import search.adapter.SearchAdapter
import search.model.SearchItem

/** A one-line row whose tap is passed to the listener with the row's item and position. */
abstract class SearchRowViewHolder(
    itemView: View,
    private val listener: SearchAdapter.OnSearchActionListener?,
) : SearchViewHolderBase(itemView) {
    protected val text: TextView = itemView.findViewById(R.id.search_item_text)

    override fun bind(item: SearchItem<*>, position: Int) {
        text.text = item.data?.toString().orEmpty()
        itemView.setOnClickListener { listener?.onItemClick(item, bindingAdapterPosition) }
    }
}
