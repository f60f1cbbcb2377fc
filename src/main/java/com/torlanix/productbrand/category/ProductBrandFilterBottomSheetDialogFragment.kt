/*
 * Bottom sheet that hosts the product filter for one brand and one selected category. onAttach
 * builds a ProductFilterPresenter from the BrandFilterInfo's selected categories and listener, and
 * getProductFilterContract hands that presenter to the hosted filter. Before attach, it falls back
 * to a default presenter. onViewCreated places ProductFilterFragment in the container and wires
 * the close, clear and confirm buttons to FilterClickListener.
 */
package com.torlanix.productbrand.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import uh.ProductFilterViewModel
import fh.FilterClickListener
import g5.ProductFilterConfig
import g5.ProductFilterListener
import g5.ProductFilterPresenter
import hh.BrandFilterInfo
import theme.ThemeManager
import app.observers.ViewModelDelegate
import app.bootstrap.IdRes
import app.bootstrap.LayoutResources
import uh.ProductBrandFilterStoreProvider
import uh.ProductFilterHost
import uh.ProductFilterSource as ProductFilterViewModelContract

class ProductBrandFilterBottomSheetDialogFragment(
    private val brandId: String,
    private val selectedCategoryId: Int,
    private val brandFilterInfo: BrandFilterInfo
) : NyBottomSheetDialogFragment(), ProductFilterHost {

    private var viewModel: ProductFilterPresenter? = null

    val productFilterViewModel: ProductFilterViewModel by ViewModelDelegate(
        ProductBrandFilterStoreProvider::class,
        this
    ) { ProductFilterViewModel() }

    override fun getProductFilterContract(): ProductFilterViewModelContract {
        // Before onAttach the field is null, so each call builds a new presenter with a default
        // config and a listener built from null; requireContext throws if the fragment is not
        // attached.
        return viewModel ?: ProductFilterPresenter(requireContext(), ProductFilterConfig(), ProductFilterListener(null))
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            LayoutResources.salepage_list_product_filter_fragment,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ProductFilterPresenter(
            context,
            brandFilterInfo.selectedCategoriesProvider.invoke(),
            brandFilterInfo.listener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = ProductFilterFragment(brandId)
        // Caps the filter at three quarters of the screen height; for example, 2000 px gives 1500.
        fragment.maxHeightPx = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt()
        childFragmentManager
            .beginTransaction()
            .replace(IdRes.fragment_container, fragment)
            .commitAllowingStateLoss()
        view.findViewById<TextView>(IdRes.product_filter_close_icon)
            .setOnClickListener(FilterClickListener(this, 0))
        with(view.findViewById<Button>(IdRes.product_filter_confirm_button)) {
            // Theme styling is applied to the confirm button before its click listener is set.
            ThemeManager.getInstance().apply(this)
            setOnClickListener(FilterClickListener(this@ProductBrandFilterBottomSheetDialogFragment, 2))
        }
        view.findViewById<TextView>(IdRes.product_filter_clear_filter_button).apply {
            setOnClickListener(FilterClickListener(this@ProductBrandFilterBottomSheetDialogFragment, 1))
        }
    }
}
