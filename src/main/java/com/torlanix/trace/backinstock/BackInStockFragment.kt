/*
 * Manages the user's back-in-stock notification list: a single-column list the user can tap to
 * open a sale page or swipe to remove. onCreateView inflates the binding and fills the shared
 * state holder with context, product card and status view models plus tracker settings. onStart
 * builds the adapter and observers once per view, but only for a logged-in user; otherwise it
 * shows the empty view. onResume starts a product load for logged-in users. Load and remove tasks
 * run in the fragment view model's scope, and LiveData observers bound to the view lifecycle push
 * results back into the adapter and visibility helpers.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import analytics.tracking.BrivoNo
import censor.CensorChecker
import clicklisteners.ClickHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.ViewMode as ViewType
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import app.views.BackInStockBinding
import decoration.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import navigation.hiddenSalePageNavigation
import router.AppRouter.toSalePage
import ui.observers.SwitchingObserver
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.viewmodel.ProductSecondScreenViewModel
import res.R
import restock.BackInStockAdapter
import restock.BackInStockObserver
import restock.BackInStockStateHolder
import restock.BackInStockSwipeCallback
import restock.BackInStockViewModel
import restock.LoadBackInStockProductsTask
import restock.MyPointGiftItem
import restock.RemoveBackInStockProductTask
import router.AppRouter
import productcard.backinstock.BackInStockViewModel as BackInStockStatusViewModel
import productcard.backinstock.BackInStockViewModelFactory
import vp.StringUtils
import m4.DensityUtils
import util.CollectionUtils

class BackInStockFragment : ActionBarFragment() {

    /**
     * Lazily created and scoped to the fragment, so it and the coroutines in its viewModelScope
     * outlive view recreation.
     */
    val viewModel: BackInStockViewModel by viewModels()

    /**
     * Created with the fragment and reused across views. Its fields are reassigned in each
     * onCreateView.
     */
    val stateHolder: BackInStockStateHolder = BackInStockStateHolder()

    /**
     * Implemented in onStart and handed to BackInStockAdapter. It is how item taps and remove
     * actions reach this fragment.
     */
    interface ProductActionListener {
        fun onProductClick(product: MyPointGiftItem)
        fun onRemoveClick(product: MyPointGiftItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BackInStockBinding.inflate(inflater, container, false)

        val itemDecoration = GridSpacingItemDecoration().apply {
            isScrollEnabled = true
            setGridCount(6)
            setViewType(ViewType.LIST)
            setItemOffset(R.dimen.xsmall_space)
            wantBorder = true
        }

        binding.deliveryNoticeListRecycler.addItemDecoration(itemDecoration)

        binding.root.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
        binding.deliveryNoticeEmptyView.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))

        val holderContext = requireContext()
        stateHolder.context = holderContext
        // Both view models are fragment-scoped, so their factories only run on first creation.
        // Later views get the existing instances.
        stateHolder.productCardViewModel = ViewModelProvider(
            this,
            ProductCardViewModelFactory(holderContext, stateHolder.traceProvider.traceManager)
        )[ProductSecondScreenViewModel::class.java]
        stateHolder.statusViewModel = ViewModelProvider(
            this,
            BackInStockViewModelFactory(stateHolder.traceProvider)
        )[BackInStockStatusViewModel::class.java]
        val traceManager = stateHolder.traceProvider.traceManager
        // Tracker and screen name go on the same trace manager passed to the product card factory
        // above.
        traceManager.setTracker(BrivoNo())
        traceManager.screenName = holderContext.getString(R.string.fa_back_in_stock_view_type)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setProgressVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden spinner takes no layout space.
        binding.deliveryNoticeProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setEmptyViewVisible(isVisible: Boolean) {
        // isVisible only decides whether the empty button shows with a click handler. The empty
        // view itself is made visible in both branches.
        binding.deliveryNoticeEmptyView.let {
            if (isVisible) {
                it.emptyBtn.visibility = View.VISIBLE
                it.setOnEmptyBtnClickListener(ClickHandler(this))
            } else {
                it.hideEmptyBtn()
            }
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every resume, so returning to the screen reloads the list. The tasks run before
     * super.onResume.
     */
    override fun onResume() {
        // Loads only when CensorChecker.isLoggedIn(). When it is not, onStart shows the empty
        // view instead.
        if (CensorChecker.isLoggedIn()) {
            setProgressVisible(true)
            viewModel.viewModelScope.launch(block = LoadBackInStockProductsTask(viewModel, null))
        }
        // The second argument comes from the toolbar's current title, so it reflects whatever
        // title is set at resume time.
        AnalyticsTracker.getInstance().sendScreenView(
            context?.getString(R.string.fa_back_in_stock_view_type),
            toolbar.title.toString(),
            null,
            false
        )
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (!CensorChecker.isLoggedIn()) {
            setEmptyViewVisible(true)
        } else if (binding.deliveryNoticeListRecycler.adapter == null) {
            val ownerLifecycle = viewLifecycleOwner

            val px1 = dpToPx(15F)
            val px2 = dpToPx(13F)
            // The first hint line ends with a newline and is sized 15dp. The second line is 13dp.
            // Both spans cover their whole string.
            val span1 = SpannableString("${context?.getString(R.string.back_in_stock_management_page_message_1)}\n")
                .apply { setSpan(AbsoluteSizeSpan(px1), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            val span2 = SpannableString(context?.getString(R.string.back_in_stock_management_page_message_2))
                .apply { setSpan(AbsoluteSizeSpan(px2), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            val hintMessage = CollectionUtils.listOf(span1, span2)

            val adapter = BackInStockAdapter(
                object : ProductActionListener {
                    override fun onProductClick(product: MyPointGiftItem) {
                        // Hidden sale pages open by sale page code and do nothing when the code is
                        // null or empty. All other kinds open by sale page id.
                        if (SalePageKindDef.Hidden.name == product.salePageKind) {
                            if (!StringUtils.isNullOrEmpty(product.salePageCode)) {
                                AppRouter.hiddenSalePageNavigation(product.salePageCode)
                                    .navigate(requireActivity(), null)
                            }
                        } else {
                            AppRouter.toSalePage(product.salePageId)
                                .navigate(requireActivity(), null)
                        }
                    }

                    override fun onRemoveClick(product: MyPointGiftItem) {
                        // Removal runs in the view model scope, so it continues if the view is
                        // destroyed mid-request.
                        viewModel.viewModelScope.launch(
                            block = RemoveBackInStockProductTask(viewModel, product, null)
                        )
                    }
                },
                ownerLifecycle,
                this,
                hintMessage
            )
            // A span count of 1 gives a single column.
            binding.deliveryNoticeListRecycler.layoutManager = GridLayoutManager(requireActivity(), 1)
            binding.deliveryNoticeListRecycler.adapter = adapter

            ItemTouchHelper(BackInStockSwipeCallback(adapter)).attachToRecyclerView(binding.deliveryNoticeListRecycler)

            // All observers use the view lifecycle owner, so they detach when the view is
            // destroyed and are re-added with the next adapter. The two BackInStockObserver
            // instances differ only by their integer argument.
            viewModel.dataList.observe(ownerLifecycle, SwitchingObserver(this, adapter))
            viewModel.isEmptyViewVisible.observe(ownerLifecycle, BackInStockObserver(this, 0))
            viewModel.isProgressVisible.observe(ownerLifecycle, BackInStockObserver(this, 1))
        }
    }

    /**
     * Declared after its uses but follows the same rule: set in onCreateView, cleared in
     * onDestroyView.
     */
    private var _binding: BackInStockBinding? = null
    val binding: BackInStockBinding get() = _binding!!

    /**
     * Converts dp to pixels with the current context's display metrics. Used for the hint text
     * sizes.
     */
    private fun dpToPx(value: Float): Int =
        DensityUtils.toPx(
            value,
            this@BackInStockFragment.context?.resources?.displayMetrics
        )
}
