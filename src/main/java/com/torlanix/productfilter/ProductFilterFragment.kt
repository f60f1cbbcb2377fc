/*
 * A filter list fragment meant to live inside a parent fragment. Its ViewModel is scoped to that
 * parent and built from the parent's ProductFilterSource. onViewCreated wires a height-capped
 * RecyclerView to the ViewModel's wrappers and ties a progress bar to its loading state. It then
 * marks a refresh and starts fetchFilters(true).
 */
package com.torlanix.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import ui.observers.SwitchingObserver
import kotlinx.coroutines.launch
import app.invitecode.ProgressVisibilityObserver
import animator.AnimatorProvider
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import uh.ProductFilterItemCallback
import uh.ProductFilterParent
import uh.ProductFilterSource
import uh.ProductFilterViewModel
import uh.ProductFilterViewModelFactory
import filterevents.FilterEvents

@StabilityInferred(parameters = 0)
class ProductFilterFragment(private val viewId: String? = null) : Fragment() {
    /**
     * Cap applied to the RecyclerView in onViewCreated, so it must be set before the view is
     * created. It stays -1 when the caller sets none.
     */
    var maxHeightPx: Int = -1
    /**
     * ownerProducer makes the parent fragment the ViewModelStoreOwner, so the instance is shared
     * with that parent and outlives this fragment's view. requireParentFragment throws if there is
     * no parent.
     */
    private val viewModel: ProductFilterViewModel by viewModels(ownerProducer = { requireParentFragment() }) {
        ProductFilterViewModelFactory(parentFilterSource)
    }

    private val parentFilterSource: ProductFilterSource?
        get() {
            // This is null when the parent does not implement ProductFilterParent, and the factory
            // then receives null.
            return (requireParentFragment() as? ProductFilterParent)?.getProductFilterSource()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutResources.product_filter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: MaxHeightRecyclerView = view.findViewById(IdRes2.product_filter_recycler_view)
        recyclerView.setMaxHeightPx(maxHeightPx)
        val listener: ProductFilterItemCallback = ProductFilterItemCallback(view, this)
        val adapter: FilterEvents = FilterEvents(listener)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(view.context))
        recyclerView.setItemAnimator(null)
        val observer: SwitchingObserver = SwitchingObserver(adapter, AnimatorProvider.create(view))
        // Observed with viewLifecycleOwner, so the observer is removed when this view is
        // destroyed.
        viewModel.wrappers.observe(viewLifecycleOwner, observer)
        val progressBar: ProgressBar = view.findViewById(IdRes2.product_filter_progressbar)
        val observer2: ProgressVisibilityObserver = ProgressVisibilityObserver(progressBar, 1)
        viewModel.loading.observe(viewLifecycleOwner, observer2)
        val filterViewModel: ProductFilterViewModel = viewModel
        // postValue sets refreshing on the main thread later, not immediately.
        filterViewModel.refreshing.postValue(true)
        // Runs in the ViewModel's scope, so the fetch continues if this view is destroyed and is
        // cancelled only when the ViewModel is cleared.
        filterViewModel.viewModelScope.launch {
            filterViewModel.fetchFilters(true)
        }
    }
}
