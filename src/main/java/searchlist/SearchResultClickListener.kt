/*
 * Handles taps on the search results screen by kind. It reads shared state from the
 * activity-scoped search results view model, so the filter sheet, the order sheet and the keyword
 * tags all work on the same search.
 */
package searchlist

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.callback.dispatch.CallbackDispatcher
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterCategoryFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import searchfilter.SearchFilterViewModel

/**
 * Taps on the search results screen: 0 opens the category filter, 1 the sort orders, 2 (a
 * suggested keyword) searches for that keyword instead.
 */
class SearchResultClickListener(
    private val fragment: SearchResultFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Taps after the fragment is detached are ignored, since the activity and the child
        // fragment manager are needed below.
        if (!fragment.isAdded) return
        val viewModel = ViewModelProvider(fragment.requireActivity())[SearchResultViewModel::class.java]
        when (kind) {
            0 -> {
                // Copies the current category counts into the filter's view model before the sheet
                // opens. With no counts yet, the sheet opens without them.
                viewModel.categoryResult.value?.let {
                    ViewModelProvider(fragment.requireActivity())[SearchFilterViewModel::class.java].categoryResult.value = it
                }
                SearchFilterCategoryFragment().show(fragment.childFragmentManager, "SearchFilterCategory")
            }
            1 -> OrderBottomSheetDialogFragment(1, false).apply {
                orderSelectListener = CallbackDispatcher(fragment)
                show(fragment.childFragmentManager, "SearchOrder")
                // Marks the current order in the sheet after it is shown, passing the order type
                // in its string form.
                setCurrentOrder(viewModel.sortOrder.value?.getOrderType().toString())
            }
            else -> {
                // A keyword tag carries its keyword as its text. A view that is not a TextView
                // does nothing.
                val keyword = (v as? TextView)?.text?.toString() ?: return
                viewModel.keyword.value = keyword
                // Both the observed keyword and the request's keyword are set before the refresh
                // reloads the results.
                viewModel.getSearchRequest().keyword = keyword
                fragment.onRefresh()
            }
        }
    }
}
