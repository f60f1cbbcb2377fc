/*
 * A dialog that lists the categories in a RecyclerView fed by CategoryFilterAdapter, with the
 * filter view model's categoryResult observed through a CallbackObserver. A choice sends the
 * category id to both activity-scoped view models, refreshes the parent SearchResultFragment and
 * dismisses the dialog. Because both view models belong to the activity, the choice outlives the
 * dialog.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observers.CallbackObserver
import categoryfilter.CategoryFilterAdapter
import com.torlanix.search.result.SearchResultFragment
import searchfilter.SearchFilterViewModel
import searchlist.SearchResultViewModel

/**
 * The search results' category filter: the categories with their counts, "All" first. Choosing
 * one stores it in the activity's filter view model, shows the results of that category and
 * closes the dialog.
 */
class SearchFilterCategoryFragment : DialogFragment() {

    /**
     * Lazy, so requireActivity runs on first use, which must happen while the fragment is
     * attached.
     */
    val viewModel: Lazy<SearchFilterViewModel> = lazy {
        ViewModelProvider(requireActivity())[SearchFilterViewModel::class.java]
    }

    val categoryAdapter: Lazy<CategoryFilterAdapter> = lazy {
        CategoryFilterAdapter().apply {
            // The selection is stored, the results are filtered, then the parent refreshes and the
            // dialog closes. A parent that is not a SearchResultFragment gets no refresh, but both
            // view models are still updated.
            onCategorySelected = { item ->
                viewModel.value.selectCategory(item.id)
                ViewModelProvider(requireActivity())[SearchResultViewModel::class.java].filterByCategory(item.id)
                (parentFragment as? SearchResultFragment)?.onRefresh()
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter.value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so each observation ends when the dialog's view is
        // destroyed.
        viewModel.value.categoryResult.observe(viewLifecycleOwner, CallbackObserver(this))
    }
}
