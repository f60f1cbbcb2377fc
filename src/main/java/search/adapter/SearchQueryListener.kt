/*
 * Connects a search field to the search page. Each text change goes to the fragment's view model
 * for auto-complete. A non-blank submit is recorded in the history before the results page opens.
 */
package search.adapter

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation2.Navigator
import com.torlanix.R

/**
 * Typing asks the search page's view model for suggestions; submitting records the keyword in
 * the history and opens its results.
 */
class SearchQueryListener(private val fragment: Fragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        // A detached fragment returns false at once, so no view model is looked up for it.
        if (!fragment.isAdded) return false
        ViewModelProvider(fragment)[AnalyticsHelper::class.java].autoComplete(newText.orEmpty())
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // The query is trimmed first, so "  shoes " is stored and searched as "shoes", and a blank
        // query returns false.
        val keyword = query?.trim().orEmpty()
        if (keyword.isEmpty() || !fragment.isAdded) return false
        SearchHistoryRecorder(fragment.requireContext()).record(keyword)
        Navigator.openSearchResults(
            fragment.context,
            keyword,
            fragment.arguments?.getString("com.torlanix.search.SHIPPING_TYPE").orEmpty(),
            fragment.getString(R.string.fa_search_type_search)
        )
        return true
    }
}
