package search.viewholder

import android.view.View
import search.adapter.SearchAdapter

/** Expands or collapses the search history. */
class SearchMoreViewHolder(itemView: View, listener: SearchAdapter.OnSearchActionListener?) :
    SearchRowViewHolder(itemView, listener)
