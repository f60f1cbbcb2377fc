package search.viewholder

import android.view.View
import search.adapter.SearchAdapter

/** A keyword from the search history. */
class SearchHistoryViewHolder(itemView: View, listener: SearchAdapter.OnSearchActionListener?) :
    SearchRowViewHolder(itemView, listener)
