package search.viewholder

import android.view.View
import search.adapter.SearchAdapter

/** An auto-complete suggestion for the typed text. */
class SearchSuggestViewHolder(itemView: View, listener: SearchAdapter.OnSearchActionListener?) :
    SearchRowViewHolder(itemView, listener)
