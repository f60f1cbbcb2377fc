/*
 * Renders one kind of search results state onto the fragment's views. The kind is fixed at
 * construction, so one instance is attached per observed value. Values arrive untyped and are cast
 * for each kind, and a value of the wrong type falls back to a default or is ignored. Nothing
 * happens once the fragment has no view.
 */
package searchlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout
import m4.DensityUtils
import util.hash.ProductCardItem

/**
 * Shows one of the search results' states on [fragment]'s views: 0 the sort order, 1 a page of
 * results, 2 whether nothing was found, 3 keywords to offer instead, 4 loading, 5 the number of
 * results, 6 who answered the search.
 */
class SearchResultObserver(
    private val fragment: SearchResultFragment,
    private val kind: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val root = fragment.view ?: return
        val context = root.context
        when (kind) {
            0 -> {
                // The order from the shared view model comes first. Otherwise the first option of
                // an offered list is used, and with neither, the button keeps its current text.
                val order = ViewModelProvider(fragment.requireActivity())[SearchResultViewModel::class.java].sortOrder.value
                    ?: (value as? List<*>)?.firstOrNull() as? listing.OrderTypeOption
                order?.let { root.findViewById<TextView>(R.id.salepage_list_orderby_button).setText(it.getResourceId()) }
            }
            // A value that is not a list is ignored instead of being added as a page.
            1 -> fragment.addSalePages(value as? List<ProductCardItem> ?: return)
            2 -> {
                // Only an exact true counts as empty. Null or any other value hides the empty
                // image and shows the list.
                val empty = value == true
                root.findViewById<View>(R.id.search_empty_img).visibility = if (empty) View.VISIBLE else View.GONE
                root.findViewById<View>(R.id.recyclerview).visibility = if (empty) View.GONE else View.VISIBLE
            }
            3 -> {
                val keywords = value as? List<String> ?: emptyList()
                val layout = root.findViewById<View>(R.id.search_hotsuggest_layout)
                val tags = root.findViewById<StackLayout>(R.id.search_hotsuggest_view)
                // The old tags are removed, so each new set of keywords replaces the last one.
                tags.removeAllViews()
                val padding = DensityUtils.dpToPx(8f, context.resources.displayMetrics)
                keywords.forEach { keyword ->
                    tags.addView(TextView(context).apply {
                        layoutParams = StackLayout.StackLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        text = keyword
                        setPadding(padding, padding / 2, padding, padding / 2)
                        // A tap on a tag searches for that tag's text, through kind 2 of the click
                        // listener.
                        setOnClickListener(SearchResultClickListener(fragment, 2))
                    })
                }
                // The whole section hides when no keywords are offered.
                layout.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
            }
            4 -> {
                val loading = value == true
                // The spinner shows only while loading into a list that has no rows. Once rows are
                // shown, loading keeps it hidden.
                val listEmpty = (root.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount ?: 0) == 0
                root.findViewById<View>(R.id.progressbar).visibility = if (loading && listEmpty) View.VISIBLE else View.GONE
                // The end of any load also stops the pull-to-refresh indicator.
                if (!loading) root.findViewById<SwipeRefreshLayout>(R.id.ptr_layout).isRefreshing = false
            }
            // A missing or non-integer value shows a count of 0.
            5 -> root.findViewById<TextView>(R.id.salepage_list_count_title).text =
                context.getString(R.string.search_result_count, value as? Int ?: 0)
            6 -> {
                val provider = value as? String
                root.findViewById<TextView>(R.id.salepage_list_smart_tag_provider).apply {
                    // A null or empty provider hides the line.
                    visibility = if (provider.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = provider?.let { context.getString(R.string.search_result_provider, it) }
                }
            }
        }
    }
}
