/*
 * Bottom sheet that lists nearby retail stores holding stock for one sale page and lets the member
 * switch to one of them. newInstance stores the sale page id, product name and image url in
 * arguments, which onViewCreated reads back to fill the header. It then asks the view model to
 * fetch stocks for that sale page and the store saved in PxPrefs. The view model's LiveData states
 * drive the progress bar, empty view, list, title and store sections, and a switchStoreState
 * result fires both callbacks and closes the sheet.
 */
package com.torlanix.px.selectstore.dorvirex

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.product.SelectionNavigate
import databinding.NearbyRetailStoreStocksBottomSheetDialogBinding
import m4.DensityUtils
import image.ImageLoader
import dorvirex.NearbyRetailStoreStocksPopupViewModel
import nearbystocks.NearbyRetailStoreStocksViewModelFactory
import prefs.PxPrefs
import app.bootstrap.DrawableRes2

@StabilityInferred(parameters = 0)
class NearbyRetailStoreStocksPopup : NyBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateContentView and read by every step of onViewCreated, so inflation must
     * happen first.
     */
    private lateinit var binding: NearbyRetailStoreStocksBottomSheetDialogBinding

    /** Called with the sale page id when switchStoreState fires. */
    var onStoreClick: ((storeId: Int) -> Unit)? = null

    /** Told the sale page to show once the switch to another store has finished. */
    var onSelectionNavigate: SelectionNavigate? = null

    /**
     * Resolved again on each read through requireContext, so reading it while the fragment has no
     * context throws.
     */
    private val repository: PxPrefs
        get() = PxPrefs.getInstance(requireContext())

    /**
     * Built by the factory on first access and scoped to this fragment, so it outlives
     * configuration changes of the view.
     */
    private val viewModel: NearbyRetailStoreStocksPopupViewModel by viewModels {
        NearbyRetailStoreStocksViewModelFactory()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NearbyRetailStoreStocksBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        )
        val root = binding.root
        // Fixes the sheet height at 90% of the screen height, truncated to whole pixels; a 2000 px
        // tall display gives 1800 px.
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (
                inflater.context.resources.displayMetrics.heightPixels * 0.9
                ).toInt()
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when bottomSheetDialog is null.
        bottomSheetDialog?.setContainerBackground(DrawableRes2.select_retail_store_list_popup_bg)

        binding.currentStore.text = repository.storeName
        // Falls back to empty text when the key is absent, and to null when there are no arguments
        // at all.
        binding.productName.text = arguments?.getString(ARG_PRODUCT_NAME, "")

        binding.productImage.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                // 20 dp converted to pixels for the current screen density.
                val radius = DensityUtils.dpToPixel(
                    20.0f,
                    resources.displayMetrics
                )
                // The rectangle extends radius pixels below the view, so only the top two corners
                // are drawn rounded and the bottom edge stays square.
                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height + radius.toInt(),
                    radius
                )
            }
        }
        binding.productImage.clipToOutline = true

        // A missing key or missing arguments both end up as an empty string here.
        var url = arguments?.getString(ARG_IMAGE_URL, "").orEmpty()
        if (!url.startsWith("https:")) {
            url = "https:$url"
        }

        ImageLoader.getInstance(view.context).load(url, binding.productImage)

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        val storeId = repository.storeId
        // Uses 0 when the key or the whole arguments bundle is missing.
        val salePageId = arguments?.getInt(ARG_SALE_PAGE_ID, 0) ?: 0
        viewModel.fetchNearbyStoreStocks(salePageId, storeId)
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // INVISIBLE keeps the bar's space in the layout, whereas the sections below use GONE
            // and collapse.
            binding.progressBar.visibility = if (it.shouldShow) View.VISIBLE else View.INVISIBLE
        }
        viewModel.emptyListState.observe(viewLifecycleOwner) {
            // Only ever makes the empty group visible; nothing in this fragment hides it again.
            binding.emptyGroup.visibility = View.VISIBLE
        }
        // Each emitted list calls setup again; the click handler takes the first store whose
        // storeId matches, and makes no switch when none matches.
        viewModel.storeListState.observe(viewLifecycleOwner) {
            val stores = it.list
            // Choosing a store makes it the member's store for this sale page.
            binding.nearbyStoreStocksList.setup(stores) { storeId ->
                stores.firstOrNull { store -> store.storeId == storeId }?.let { store -> viewModel.switchStore(store.storeCode, salePageId, repository) }
            }
        }
        viewModel.listTitleState.observe(viewLifecycleOwner) {
            binding.nearbyStoreStocksListTitle.text = it
        }
        // Both callbacks get the sale page id from the switch result and run before the sheet is
        // dismissed.
        viewModel.switchStoreState.observe(viewLifecycleOwner) {
            onStoreClick?.invoke(it.salePageId)
            onSelectionNavigate?.onNavigate(it.salePageId)
            dismiss()
        }
        viewModel.storeClosedState.observe(viewLifecycleOwner) {
            binding.retailStoreCloseLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.currentStoreVisibleState.observe(viewLifecycleOwner) {
            binding.currentStoreLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val ARG_SALE_PAGE_ID = "arg_sale_page_id"
        private const val ARG_PRODUCT_NAME = "arg_product_name"
        private const val ARG_IMAGE_URL = "arg_image_url"

        /**
         * The keys written here are the same ones onViewCreated reads, so the three inputs reach
         * the view through arguments.
         */
        @JvmStatic
        fun newInstance(
            salePageId: Int,
            productName: String,
            imageUrl: String
        ): NearbyRetailStoreStocksPopup = NearbyRetailStoreStocksPopup().apply {
            arguments = Bundle().apply {
                putInt(ARG_SALE_PAGE_ID, salePageId)
                putString(ARG_PRODUCT_NAME, productName)
                putString(ARG_IMAGE_URL, imageUrl)
            }
        }
    }
}
