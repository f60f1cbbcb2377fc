/*
 * Bottom sheet that hosts a product filter screen and supplies it with a filter repository. When
 * the parent fragment is a ProductFilterHost, the repository reads that host's config and current
 * filter state; otherwise it gets an empty config and fetcher. onAttach must run before
 * getProductFilterRepository, because the repository needs the stored context. onViewCreated puts
 * the filter fragment in the container and wires the close, confirm and clear buttons to the
 * shared ProductFilterViewModel.
 */
package com.torlanix.category.productfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import g5.EmptyProductFilterFetcher
import g5.ProductFilterConfig
import g5.ProductFilterHost
import g5.ProductFilterRepositoryImpl
import h5.FilterRequest
import h5.FilterState
import theme.ThemeManager
import app.observers.ViewModelDelegate
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import uh.ProductFilterProvider
import uh.ProductFilterSource as ProductFilterRepository
import uh.ProductFilterViewModel

class SalePageBottomSheetDialogFragment : NyBottomSheetDialogFragment(),
    ProductFilterProvider {

    private lateinit var attachedContext: Context

    private val productFilterViewModel: ProductFilterViewModel by ViewModelDelegate(
        ProductFilterViewModel::class,
        this
    ) { ProductFilterViewModelInitializer() }

    /**
     * requireParentFragment throws if this sheet has no parent fragment. A parent that is not a
     * ProductFilterHost gets the empty fallback.
     */
    override fun getProductFilterRepository(): ProductFilterRepository {
        val parentFragment = requireParentFragment()
        val host = parentFragment as? ProductFilterHost

        return if (host != null) {
            ProductFilterRepositoryImpl(
                attachedContext,
                host.getFilterConfig(),
                {
                    // Fetches the filters of the host's current state, starting at 0
                    val filterState = host.getFilterState() as FilterState
                    filterState.fetcher.fetch(
                        filterState.shopId,
                        0,
                        FilterRequest(
                            filterState.keyword,
                            filterState.sortType,
                            false,
                            filterState.currentFilter.selectedValues,
                            filterState.filtersMap
                        )
                    )
                }
            )
        } else {
            // Fallback with a default config and an empty fetcher, so the filter screen still has
            // a repository outside a host.
            ProductFilterRepositoryImpl(
                attachedContext,
                ProductFilterConfig(),
                EmptyProductFilterFetcher(null)
            )
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutResources.salepage_list_product_filter_fragment,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Kept for getProductFilterRepository, which can be called only after this point.
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = ProductFilterFragment(null).apply {
            // Caps the filter panel at three quarters of the screen height; for example, a 2400 px
            // tall display gives 1800 px.
            maxHeightPx = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt()
        }
        // replace swaps out any fragment already in the container, so a re-created view holds one
        // filter fragment. commitAllowingStateLoss lets the commit go through even after state is
        // saved.
        childFragmentManager.beginTransaction()
            .replace(IdRes2.fragment_container, fragment)
            .commitAllowingStateLoss()
        view.findViewById<TextView>(IdRes2.product_filter_close_icon).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<Button>(IdRes2.product_filter_confirm_button).apply {
            ThemeManager.getInstance().applyTheme(this)
            setOnClickListener {
                // Apply runs before dismiss, so the view model gets the selection while the sheet
                // is still up.
                productFilterViewModel.onApplyClick()
                dialog?.dismiss()
            }
        }
        view.findViewById<TextView>(IdRes2.product_filter_clear_filter_button)
            .setOnClickListener {
                // Clearing leaves the sheet open so the user can pick again.
                productFilterViewModel.onClearClick()
            }
    }
}
