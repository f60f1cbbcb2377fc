/*
 * Shows search results as a pull-to-refresh product list whose layout the user switches between
 * large, grid and list from a radio banner. onAttach reads the fragment arguments and writes the
 * keyword, sort order and a SearchCondition into a view model shared with the host activity.
 * onActivityCreated then subscribes observers to that view model's live data, and onRefresh and
 * onLoadMore ask it for pages sized by the stored page-size preference. Loaded items reach the
 * adapter through addSalePages, which also caches them by sale page id in the tracking object that
 * the product card view model is built with.
 */
package com.torlanix.search.result

import analytics.AnalyticsManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.bootstrap.AppContext
import app.R
import sortorder.OrderSelectListener as FragmentCallback
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.ViewMode as DisplayType
import com.torlanix.category.SalePageOrderType as SortOrder
import com.torlanix.category.newcategory.CategoryProductAdapter
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import config.AppConfig
import decoration.SalePageItemDecoration
import app.callback.dispatch.CallbackDispatcher
import n2.ListMode as LayoutMode
import listener.OnSalePageClickListener
import router.AppRouter.toSalePage
import preference.AppPreferences
import util.hash.ProductCardItem
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.TraceManager as ItemClickListener
import recycler.RecyclerScrollListener
import router.AppRouter as Routes
import scroll.ScrollHelper
import searchfilter.SearchCondition
import searchlist.FilterSelection
import searchlist.SearchResultClickListener
import searchlist.SearchResultObserver
import searchlist.SearchResultViewModel
import searchlist.SearchResultViewModelFactory
import searchrepo.OrderListProvider
import searchrepo.SearchRepository
import j5.TabBarController as TabBarAnimator
import analytics.tracking.SearchResultTracking
import m4.DensityUtils
import theme.ActionBarStyle as ElevationLevel
import java.util.regex.Pattern

/**
 * Implements ScrollHelper.Listener so that onActivityCreated can pass the fragment itself to the
 * ScrollHelper it builds.
 */
@StabilityInferred(parameters = 0)
class SearchResultFragment : PullToRefreshFragmentV3(), ScrollHelper.Listener {

    /**
     * Set in onCreateView, and every view getter below reads it, so calling those getters before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    /**
     * Holds the decoration currently attached to the recycler view, so the radio banner handler
     * can remove it before adding a replacement and spacing does not stack.
     */
    private var itemDecoration: SalePageItemDecoration? = null
    private var order: SortOrder? = null
    /**
     * Filled in onAttach and falls back to an empty string when the argument is missing.
     */
    private var searchType: String? = null
    /**
     * Stays null until onActivityCreated, which is why onRefresh resets it through a safe call.
     */
    private var scrollListener: ScrollHelper? = null

    /**
     * Scoped to the host activity, so the state written in onAttach and the observers added later
     * use the same instance, and it outlives this fragment's view.
     */
    val viewModel: SearchResultViewModel by activityViewModels {
        val application = context?.applicationContext as Application
        SearchResultViewModelFactory(application, SearchRepository())
    }

    /**
     * Starts as GRID to match the two-column layout manager set in onCreateView; onStart pushes it
     * back to the radio banner so the checked option matches the list.
     */
    private var layoutMode = LayoutMode.GRID

    override val level: ElevationLevel
        get() = ElevationLevel.LevelZero

    /**
     * Each of these getters calls findViewById on every access; no view reference is cached.
     */
    private val salePageListMainLayout get() = run {
        root.findViewById<View>(R.id.salepage_list_main_layout)
    }
    private val emptyView get() = run {
        root.findViewById<TorlanixEmptyView>(R.id.search_empty_img)
    }
    private val poweredBySmartTagView get() = run {
        root.findViewById<TextView>(R.id.search_empty_powered_by_smart_tag)
    }

    private val shopBrandBottom get() = run {
        root.findViewById<RelativeLayout>(R.id.shop_brand_bottom)
    }
    private val radioBanner get() = run {
        root.findViewById<RadioBannerV2>(R.id.salepage_list_radiogroup)
    }
    private val progressBar get() = run {
        root.findViewById<ProgressBar>(R.id.progressbar)
    }
    private val recyclerView get() = run {
        root.findViewById<TripleLayoutRecyclerView>(R.id.recyclerview)
    }
    private val tabBar get() = run {
        root.findViewById<LinearLayout>(R.id.salepage_list_tabbar)
    }
    private val hotSuggestLayout get() = run {
        root.findViewById<View>(R.id.search_hotsuggest_layout)
    }
    private val hotSuggestView get() = run {
        root.findViewById<StackLayout>(R.id.search_hotsuggest_view)
    }
    private val filterButton get() = run {
        root.findViewById<TextView>(R.id.salepage_list_filter_button)
    }
    val orderByButton get() = run {
        root.findViewById<TextView>(R.id.salepage_list_orderby_button)
    }
    private val filterLayout get() = run {
        root.findViewById<ViewGroup>(R.id.salepage_list_filter_layout)
    }
    private val countFixedView get() = run {
        root.findViewById<View>(R.id.search_count_fixed_view)
    }
    private val countTitle get() = run {
        root.findViewById<TextView>(R.id.salepage_list_count_title)
    }
    private val smartTagProvider get() = run {
        root.findViewById<TextView>(R.id.salepage_list_smart_tag_provider)
    }
    private val floatingToolbox get() = run {
        root.findViewById<FloatingToolbox>(R.id.search_floating_toolbox)
    }

    /**
     * Created on first access, which happens in onCreateView or addSalePages.
     */
    private val categoryAdapter: CategoryProductAdapter by lazy {
        CategoryProductAdapter(this, this)
    }
    /**
     * The same instance is handed to ProductCardViewModelFactory, filled with items by
     * addSalePages, and given a screen name and tracker in onCreateView.
     */
    private val itemCache = ItemClickListener()
    /**
     * Scoped to this fragment, unlike viewModel, so it is rebuilt with the fragment.
     */
    private val categoryViewModel by viewModels<ProductCardViewModel> {
        val context = requireContext()
        ProductCardViewModelFactory(context, itemCache)
    }

    private val onClickListener: View.OnClickListener = SearchResultClickListener(this, 2)

    private val attachListener: FragmentCallback = CallbackDispatcher(this)

    /**
     * Requests the next page at the current page size; the results arrive through the salePages
     * observer, not through a return value.
     */
    override fun onLoadMore() {
        viewModel.loadSalePages(LoadType.LOAD_MORE, getPageSize())
    }

    /**
     * The refresh spinner's end offset is 70 dp converted to pixels, for example 210 px at density
     * 3.0, with a start offset of 0 and no scaling.
     */
    override fun updateProgressOffset() {
        swipeRefreshLayout?.setProgressViewOffset(false, 0, DensityUtils.dpToPx(70f, AppContext.getResources().displayMetrics))
        super.updateProgressOffset()
    }

    /**
     * Adds the items to the list and caches them by sale page id.
     *
     * @param data the items which will be added
     */
    fun addSalePages(data: List<ProductCardItem>) {
        // The new batch is appended to the adapter before it is cached, so both hold it when
        // refresh runs.
        categoryAdapter.addItems(data)

        // cache each item by its sale page id
        data.forEach { item ->
            itemCache.salePages.put(item.salePageId, item)
        }
        // Called last, once the adapter and the cache both contain this batch.
        categoryViewModel.refresh()
    }

    /**
     * Reads the preference on each call, so a changed page size takes effect on the next refresh
     * or load-more.
     */
    fun getPageSize(): Int {
        val context = requireContext()

        return AppPreferences.getInstance(context).getPageSize()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each observer gets this fragment and a distinct code from 1 to 6; code 0 is used for
        // orderOptions in onCreateView. Binding to viewLifecycleOwner stops delivery when the view
        // is destroyed, so a rebuilt view does not get duplicate observers.
        viewModel.salePages.observe(viewLifecycleOwner, SearchResultObserver(this, 1))
        viewModel.isEmptyResult.observe(viewLifecycleOwner, SearchResultObserver(this, 2))
        viewModel.hotSuggestions.observe(viewLifecycleOwner, SearchResultObserver(this, 3))
        viewModel.isLoading.observe(viewLifecycleOwner, SearchResultObserver(this, 4))
        viewModel.totalCount.observe(viewLifecycleOwner, SearchResultObserver(this, 5))
        viewModel.searchProvider.observe(viewLifecycleOwner, SearchResultObserver(this, 6))

        // construct scrollListener
        scrollListener = ScrollHelper(this, TabBarAnimator(tabBar, DensityUtils.dimenToPx(R.dimen.salepage_list_tabbar_height), 0))
        // The helper is wrapped in a RecyclerScrollListener so recycler scroll events drive it.
        scrollListener?.let { scrollListener ->
            recyclerView.setOnScrollListener(RecyclerScrollListener(scrollListener))
        }
    }

    /**
     * onAttach runs before onCreateView, so itemDecoration already exists when onCreateView
     * attaches it and the view model holds the search before the first load.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // pan the window instead of resizing it when the soft keyboard is shown
        if (context is Activity) {
            // Only an Activity context gives access to a window here; any other context skips the
            // soft input change.
            val window = context.window
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        // search type
        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""

        // Uses a fixed 56 dp top offset, for example 112 px at density 2.0. Decorations built
        // later by setupItemDecoration take their top offset from the tab bar height dimension
        // instead.
        itemDecoration = SalePageItemDecoration().apply {
            setTopOffset(
                DensityUtils.dpToPx(56f, AppContext.getResources().displayMetrics)
            )
        }

        // When the argument is absent, no keyword, order or condition is written to the view
        // model.
        val argument = arguments?.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")
        argument?.let { arg ->

            arg.pageSize = getPageSize()
            viewModel.let { vm ->
                vm.keyword.value = arg.keyword

                (SortOrder.getByOrderType(arg.orderBy) ?: OrderListProvider().getOrders().first()).also {
                    vm.getSearchRequest().order = it
                    vm.sortOrder.value = it
                }

                val categoryId = arg.categoryId
                val brandCategoryId = arg.brandCategoryId

                // Keeps filters already selected in the shared view model and starts empty only
                // when there are none.
                val categories = vm.selectedFilters.value ?: FilterSelection(
                    emptyList(),
                    emptyList()
                )

                // Each set holds exactly the single id from the arguments, whatever its value.
                val brandIds = HashSet<String>().apply {
                    add(arg.brandId)
                }
                val brandGroupIds = HashSet<String>().apply {
                    add(arg.brandGroupId)
                }

                // A keyword wrapped in double quotes, such as "\"shoes\"", always sets
                // isFuzzySearch to false; any other keyword takes the inverse of the
                // forceExactSearch value from the search config.
                val isFuzzySearch = if (Pattern.compile("^\".*\"$").matcher(arg.keyword).find()) {
                    false
                } else {
                    !AppConfig.getSearchConfig().forceExactSearch
                }

                // Non-numeric or empty text becomes 0, so "3" gives 3 and "abc" gives 0.
                val productKind = arg.productKind.toIntOrNull() ?: 0

                val tagFilter = arg.selectedTags

                val extraProperty = arg.pageSize

                val searchCondition = SearchCondition(
                    categoryId = categoryId,
                    brandCategoryId = brandCategoryId,
                    categories = categories,
                    brandIds = brandIds,
                    brandGroupIds = brandGroupIds,
                    isFuzzySearch = isFuzzySearch,
                    productKind = productKind,
                    tagFilters = tagFilter,
                    propertyExtra = extraProperty
                )
                vm.applySearchCondition(searchCondition)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.search_list_main, container, false)
        root = v

        // Removes the current decoration first, then each branch builds a new decoration, sets the
        // column span (1 for large and list, 2 for grid), switches the adapter view type, records
        // layoutMode and stores the decoration for the next removal. If itemDecoration is null,
        // the click changes nothing.
        radioBanner.setRadioBannerOnClickListener {
            itemDecoration?.let { decoration ->
                recyclerView.removeItemDecoration(decoration)
                recyclerView.invalidateItemDecorations()
                when (it) {
                    DisplayType.LARGE -> {
                        val largeViewItemDecoration = SalePageItemDecoration()
                        largeViewItemDecoration.setupItemDecoration(it)
                        recyclerView.addItemDecoration(largeViewItemDecoration)
                        recyclerView.setViewSpan(1)
                        categoryAdapter.setViewType(CategoryProductAdapter.ViewType.LARGE)
                        layoutMode = LayoutMode.LARGE
                        itemDecoration = largeViewItemDecoration
                    }

                    DisplayType.GRID -> {
                        val gridViewItemDecoration = SalePageItemDecoration()
                        gridViewItemDecoration.setupItemDecoration(it)
                        recyclerView.addItemDecoration(gridViewItemDecoration)
                        recyclerView.setViewSpan(2)
                        categoryAdapter.setViewType(CategoryProductAdapter.ViewType.GRID)
                        layoutMode = LayoutMode.GRID
                        itemDecoration = gridViewItemDecoration
                    }

                    else -> {
                        val singleViewItemDecoration = SalePageItemDecoration()
                        singleViewItemDecoration.setupItemDecoration(it)
                        recyclerView.addItemDecoration(singleViewItemDecoration)
                        recyclerView.setViewSpan(1)
                        categoryAdapter.setViewType(CategoryProductAdapter.ViewType.LIST)
                        layoutMode = LayoutMode.LIST
                        itemDecoration = singleViewItemDecoration
                    }
                }
                // A full rebind is needed because every row's view type has changed.
                categoryAdapter.notifyDataSetChanged()
            }
        }
        // Two columns match the initial GRID layoutMode.
        recyclerView.setLayoutManager(GridLayoutManager(activity, 2))
        // The decoration onAttach built, or the last display type's, spaces the new list.
        itemDecoration?.let { recyclerView.addItemDecoration(it) }
        // The screen name and tracker are set on the shared cache before any card can be clicked.
        itemCache.screenName = getString(R.string.fa_search)
        itemCache.setTracker(SearchResultTracking())
        categoryAdapter.onSalePageClickListener = object : OnSalePageClickListener {
            override fun onClick(index: Int, screenName: String, sequence: Int) {
                when {
                    // Positions 0 to 3 send the first label set, and 4 or higher send the "other"
                    // set.
                    sequence < 4 -> {
                        viewModel.let {
                            AnalyticsManager.getInstance().sendGaEvent(getString(R.string.ga_category_search),
                                     getString(R.string.ga_action_click_4),
                                     getString(R.string.ga_label_sale_click_search_4))
                        }
                    }
                    else -> {
                        viewModel.let {
                            AnalyticsManager.getInstance().sendGaEvent(getString(R.string.ga_category_search),
                                     getString(R.string.ga_action_click_other),
                                     getString(R.string.ga_label_ga_label_sale_click_search_other))
                        }
                    }
                }
                // The provider is read at click time and may still be null if the searchProvider
                // live data has no value yet.
                Routes.toSalePage(index,
                       null,
                       salePageKind = SalePageKindDef.Normal.name,
                       provider = viewModel.searchProvider.value).navigate(activity, null)
            }
        }
        recyclerView.setAdapter(categoryAdapter)
        // Must be assigned before updateProgressOffset, whose safe call would otherwise skip the
        // offset.
        swipeRefreshLayout = v.findViewById(R.id.ptr_layout)
        updateProgressOffset()

        recyclerView.setTabBar(tabBar)
        recyclerView.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
        v.findViewById<View>(R.id.salepage_category_tree_bar).visibility = View.GONE

        // Codes 0 and 1 tell SearchResultClickListener which button was pressed.
        filterButton.apply {
            setOnClickListener(SearchResultClickListener(this@SearchResultFragment, 0))
        }
        orderByButton.apply {
            setOnClickListener(SearchResultClickListener(this@SearchResultFragment, 1))
        }

        // Uses code 0 and is bound to viewLifecycleOwner like the observers in onActivityCreated.
        viewModel.orderOptions.observe(viewLifecycleOwner, SearchResultObserver(this, 0))

        ElevationLevel.elevate(filterLayout, ElevationLevel.LevelOne)

        if (AppConfig.hideFloatingToolbox()) {
            floatingToolbox.visibility = View.GONE
        }

        return v
    }

    /**
     * Hides the empty and suggestion views, clears the adapter and resets scroll tracking before a
     * NORMAL load, so stale items and tab bar state do not carry into the new results.
     */
    override fun onRefresh() {
        emptyView.visibility = View.GONE
        poweredBySmartTagView.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE

        categoryAdapter.clear()
        scrollListener?.reset()

        viewModel.loadSalePages(LoadType.NORMAL, getPageSize())
    }

    override fun onResume() {
        super.onResume()
        // The screen name comes from the view model's Application, so the lookup needs no fragment
        // context.
        AnalyticsManager.getInstance()
            .sendScreenView(
                viewModel.getApplication<Application>().getString(R.string.fa_search),
                null,
                null,
                false
            )
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, which re-syncs the banner after the view is rebuilt.
        radioBanner.setCheckedMode(layoutMode)
    }

    /**
     * Configures a decoration for the chosen display type with small spacing, edge spacing
     * included and a top offset equal to the tab bar height.
     */
    fun SalePageItemDecoration.setupItemDecoration(
        it: DisplayType
    ) {
        setLayoutType(it)
        setSpacingResId(R.dimen.xsmall_space)
        includeEdge = true
        // If the fragment has no context, null is passed as the offset.
        setTopOffset(context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt())
    }

    companion object
}
