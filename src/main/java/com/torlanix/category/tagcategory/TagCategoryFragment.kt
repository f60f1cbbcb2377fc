/*
 * The fragment shows a pull-to-refresh list of sale pages for the tag strings passed in its
 * arguments, laid out as a grid, a list or large cards. onCreateView inflates root, copies the
 * argument tags into the tags list, then connects the ReminderState view model's LiveData to the
 * views. listMode and the large and grid events call applyViewType, salePageList ends loading and
 * refresh, and orderByText fills the sort button. A radio banner choice goes to the view model,
 * and the layout only changes when listMode answers. The same tags list reaches the view model
 * factory, the share link and screen tracking, and viewModel is first read only after tags is
 * filled.
 */
package com.torlanix.category.tagcategory

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bootstrap.ColorResources
import app.bootstrap.DimenResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.navigation2.ContentDescriptions
import app.observers.CallbackObserver
import share.ShareableLink
import unnamed.QuestionIconClickListener
import analytics.AnalyticsTracker
import analytics.tracking.TagCategoryAddToCart
import branding.BrandingHelper
import decoration.ItemDecoration
import theme.ColorUtils
import theme.ThemeManager
import n2.ListMode as CardListResult
import menuhelper.MenuHelper
import share.OnShareClickListener
import dynamiclink.DynamicLinkParameters
import dynamiclink.UtmParameters
import toolbox.FloatingToolboxRefreshListener
import tagcategorymodel.CategoryItemListener
import tagcategorymodel.RelatedCategoryItem
import tagcategorymodel.ReminderState
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.ViewMode as CategoryViewType
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import productcard.TraceManager
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.viewmodel.ProductSecondScreenViewModel
import kotlinx.coroutines.launch

class TagCategoryFragment :
    PullToRefreshFragmentV3(),
    FloatingToolboxRefreshListener {

    /**
     * This one list instance is cleared and refilled in each onCreateView. The view model factory,
     * the share listener and onResume tracking all read it.
     */
    private val tags = mutableListOf<String>()
    private var categoryManager: SalePageOrderType? = null
    /**
     * Reassigned on every share click, so it always reflects the tags at click time.
     */
    private lateinit var shareable: ShareableLink
    /**
     * Set only by onRefresh and cleared by the next salePageList emission, so it marks the one
     * emission that answers a pull-to-refresh.
     */
    private var refreshing = false
    /**
     * Shared by the ReminderState factory and the ProductCardViewModelFactory; onCreateView gives
     * it its tracker before the product factory is built.
     */
    private val adapterDelegates = TraceManager()
    private lateinit var root: View
    private lateinit var adapter: TagCategoryAdapter

    /**
     * Scoped to the fragment, not the view, so it outlives view recreation. The factory runs
     * lazily on first access, which happens in onCreateView after tags is filled.
     */
    val viewModel: ReminderState by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            RelatedCategoryItem(tags, adapterDelegates)
        }
    )

    /**
     * One decoration instance reused for every mode; applyViewType removes it before adding it
     * again so it is never attached twice.
     */
    val itemDecoration: ItemDecoration by lazy { ItemDecoration() }

    val brandingHelper: BrandingHelper by lazy { BrandingHelper() }

    /**
     * These views are looked up on root at each read, so reading any of them before onCreateView
     * sets root throws.
     */
    val emptyView: TorlanixEmptyView get() = root.findViewById(IdRes2.empty_view)

    val recyclerView: TripleLayoutRecyclerView get() = root.findViewById(IdRes2.recyclerview)

    val progressBar: ProgressBar get() = root.findViewById(IdRes2.progressbar)

    private val floatingToolbox: FloatingToolbox get() = root.findViewById(IdRes2.floating_toolbox)

    private val orderByButton: TextView get() = root.findViewById(IdRes2.salepage_list_orderby_button)

    private val filterButton: TextView get() = root.findViewById(IdRes2.salepage_list_filter_button)

    private val radioBanner: RadioBannerV2 get() = root.findViewById(IdRes2.salepage_list_radiogroup)

    val swipeRefreshLayout: SwipeRefreshLayout get() = root.findViewById(IdRes2.ptr_layout)

    val smartTagView get() = root.findViewById<SmartTagView>(IdRes2.tag_category_smart_tag_view)

    override fun hideFloatingToolbox() {
        floatingToolbox.visibility = View.GONE
    }

    /**
     * Needs root and adapter, so it is valid only after onCreateView. LIST and LARGE use a span of
     * 1, and GRID a span of 2; for example, GRID lays items out two per row with xsmall spacing.
     */
    fun applyViewType(viewType: CategoryViewType) {
        // Removing first keeps repeated calls, such as GRID then LARGE, from stacking the
        // decoration.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.invalidateItemDecorations()
        when (viewType) {
            CategoryViewType.LIST -> {
                itemDecoration.viewType = viewType
                itemDecoration.setSpace(DimenResources.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(1)
                adapter.setViewType(TagCategoryAdapter.ViewType.LIST)
            }
            CategoryViewType.GRID -> {
                itemDecoration.viewType = viewType
                itemDecoration.setSpace(DimenResources.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(2)
                adapter.setViewType(TagCategoryAdapter.ViewType.GRID)
            }
            CategoryViewType.LARGE -> {
                itemDecoration.viewType = viewType
                itemDecoration.setSpace(DimenResources.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(1)
                adapter.setViewType(TagCategoryAdapter.ViewType.LARGE)
            }
        }
        // The adapter's view type changed for every item, so all rows must rebind.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and no share item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Requires a non-null activity and a ShareActionProvider on the added Share item; either
        // cast fails otherwise.
        val shareActionProvider =
            MenuHelper.addMenuItem(activity as Activity, menu, MenuItemType.Share).actionProvider as ShareActionProvider
        shareActionProvider.onShareClickListener = OnShareClickListener {
            // Both strings come from the same tags. For ["a","b"] the first is "ab" and the second
            // is "a,b".
            shareable = ShareableLink.Tags(
                tags.joinToString(""),
                tags.joinToString(",")
            )
            val dynamicLinkBuilderParams = DynamicLinkParameters(
                shareable.createLink(),
                UtmParameters(
                    getString(StringRes2.fa_utm_app_sharing),
                    getString(StringRes2.fa_utm_cpc),
                    getString(StringRes2.fa_tag_category)
                )
            )
            // The link is created in the view model's scope, so the work is tied to the view model
            // rather than the view.
            viewModel.viewModelScope.launch {
                viewModel.createShareLink(dynamicLinkBuilderParams)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutResources.tag_category_fragment, container, false)
        // Clearing first keeps a recreated view from doubling the tags; a missing argument array
        // leaves the list empty.
        tags.clear()
        arguments?.getStringArray("com.torlanix.extra.tagCategoryKey")
            .let { tags.addAll(it ?: arrayOf<String>()) }

        // init UI & state
        emptyView.reset()

        // onObserveDataChanged has an empty body, so this subscription currently does nothing
        // visible.
        viewModel.dataChangedEvent.observe(viewLifecycleOwner) {
            onObserveDataChanged()
        }

        adapter = TagCategoryAdapter(this, this)
        adapterDelegates.setTracker(TagCategoryAddToCart())
        adapter.itemListener = CategoryItemListener(this@TagCategoryFragment)
        val factory = ProductCardViewModelFactory(
            requireContext(),
            adapterDelegates
        )
        // Scoped to this fragment; productCardEvent emissions are forwarded to it through
        // CallbackObserver.
        val productViewModel =
            ViewModelProvider(this, factory).get(
                ProductSecondScreenViewModel::class
                    .java
            )
        viewModel.productCardEvent.observe(
            viewLifecycleOwner,
            CallbackObserver(productViewModel)
        )
        viewModel.statusEvent.observe(viewLifecycleOwner) {
        }

        recyclerView.apply {
            // Starts with two spans; applyViewType later changes the span through setViewSpan.
            layoutManager = GridLayoutManager(activity, 2)
            adapter = this@TagCategoryFragment.adapter
        }

        filterButton.apply {
            visibility = View.GONE
        }

        // update UI sort by
        orderByButton.apply {
            setOnClickListener(QuestionIconClickListener(this@TagCategoryFragment))
        }

        viewModel.orderByText.observe(viewLifecycleOwner) {
            orderByButton.text = it
        }

        // Hands the swipe layout to the PullToRefreshFragmentV3 property so the base class works
        // on this view.
        pullToRefreshLayout = swipeRefreshLayout

        // Set refresh view style.
        swipeRefreshLayout.setColorSchemeColors(
            ThemeManager.getInstance()
                .getPullRefreshColor(requireContext().resources.getColor(ColorResources.bg_common_pullrefresh))
        )

        // Set on refresh listener
        swipeRefreshLayout.setOnRefreshListener(this)

        // Custom actionbar
        val custom = brandingHelper.createActionBar(
            requireContext(),
            LayoutResources.actionbar_text_toggle,
            IdRes2.actionbar_toggle_btn
        )
        // The title is hidden both on the view and through the helper; the custom text below
        // replaces it.
        brandingHelper.titleView.visibility = View.GONE
        brandingHelper.setTitleVisibility(View.GONE)
        custom.findViewById<TextView>(IdRes2.actionbar_shop_text).apply {
            setTextColor(ThemeManager.getInstance().resolveColor(ColorUtils.defaultColor(), ColorResources.default_sub_theme_color))
            setText(StringRes2.salepage_category)
        }.also { fragmentTitle ->
            ContentDescriptions.setDescription(fragmentTitle)
        }
        setCustomActionBarView(custom)

        // These events force LARGE or GRID directly, regardless of the current listMode value.
        viewModel.largeModeEvent.observe(viewLifecycleOwner) {
            applyViewType(CategoryViewType.LARGE)
        }
        viewModel.gridModeEvent.observe(viewLifecycleOwner) {
            applyViewType(CategoryViewType.GRID)
        }
        // The click only reports the choice; the listMode observer below applies the layout once
        // the view model emits.
        radioBanner.setRadioBannerOnClickListener { viewType: CategoryViewType ->
            when (viewType) {
                CategoryViewType.LARGE -> viewModel.changeListMode(CardListResult.LARGE)
                CategoryViewType.GRID -> viewModel.changeListMode(CardListResult.GRID)
                CategoryViewType.LIST -> viewModel.changeListMode(CardListResult.LIST)
            }
        }

        // Any mode other than the three shown is ignored and the layout is left as is.
        viewModel.listMode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                CardListResult.LARGE -> applyViewType(CategoryViewType.LARGE)
                CardListResult.GRID -> applyViewType(CategoryViewType.GRID)
                CardListResult.LIST -> applyViewType(CategoryViewType.LIST)
                else -> Unit
            }
        }

        viewModel.salePageList.observe(viewLifecycleOwner) { dataSet ->
            progressBar.visibility = View.GONE
            // Loading and refresh indicators stop on every emission, including an empty one.
            swipeRefreshLayout.isRefreshing = false
            // The list is shown only for a non-empty result that doesn't answer a pull-to-refresh;
            // the answer ends the refresh.
            if (dataSet.isNotEmpty() && !refreshing) {
                recyclerView.visibility = View.VISIBLE
            }
            // Example: onRefresh sets the flag, and a five-item answer leaves the list's
            // visibility unchanged and clears it; the next non-empty emission makes the list
            // visible.
            refreshing = false
        }

        viewModel.addToCartEvent.observe(viewLifecycleOwner) {
        }

        // Shows the tag category label with no selected tag, built from the current tags.
        smartTagView.apply {
            currentLook = this@TagCategoryFragment.context?.getString(StringRes2.fa_tag_category)
            currentTag = null
            setCurrentLook(tags)
        }

        return root
    }

    private fun onObserveDataChanged() {
    }

    override fun onRefresh() {
        // The flag must be set before refresh so the emission it triggers is recognised as the
        // refresh answer.
        refreshing = true
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, naming it by the tags joined with no separator.
        AnalyticsTracker.getInstance().trackScreen(
            context?.getString(StringRes2.fa_tag_category),
            tags.joinToString(""),
            null,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the banner shows GRID after each return to the fragment,
        // whatever mode was chosen before.
        radioBanner.setCheckedMode(CardListResult.GRID)
    }
}
