package search.viewholder

import android.view.View
import search.adapter.SearchAdapter

/** Clears the search history. */
class SearchHistoryClearViewHolder(itemView: View, listener: SearchAdapter.OnSearchActionListener?) :
    SearchRowViewHolder(itemView, listener)
