/*
 * Writes browse-history LiveData updates onto the history fragment's views. The index given at
 * construction decides whether each value is read as a product list or as an empty flag. Both
 * branches hide the progress bar, so whichever update comes first ends the loading look.
 */
package i5

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.category.newcategory.SalePageListAdapter
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import salepage.SalePageItem

/**
 * Shows the browse history's state on [fragment]'s views: index 0 takes the products, index 1
 * whether the history is empty.
 */
class HistoryObserver(
    private val fragment: SalePageListHistoryFragment,
    private val index: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Updates that come after the fragment's view is gone are dropped.
        val root = fragment.view ?: return
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerview)
        when (index) {
            0 -> {
                // A value that is not a list is ignored, which leaves the spinner and the adapter
                // as they were.
                @Suppress("UNCHECKED_CAST")
                val products = value as? List<SalePageItem> ?: return
                root.findViewById<View>(R.id.progressbar).visibility = View.GONE
                (recyclerView.adapter as SalePageListAdapter).apply {
                    // Clearing before appending replaces the shown list rather than adding a
                    // second copy of the history.
                    clear()
                    appendData(products)
                }
            }
            else -> {
                // Only a Boolean true counts as empty; null or false show the list and the clear
                // bar.
                val empty = value == true
                root.findViewById<View>(R.id.progressbar).visibility = View.GONE
                recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
                root.findViewById<View>(R.id.salepage_list_history_clear_layout).visibility =
                    if (empty) View.GONE else View.VISIBLE
                // The fragment draws the empty state itself, while the non-empty case only hides
                // the empty view.
                if (empty) {
                    fragment.showEmptyView()
                } else {
                    root.findViewById<View>(R.id.history_empty_view).visibility = View.GONE
                }
            }
        }
    }
}
