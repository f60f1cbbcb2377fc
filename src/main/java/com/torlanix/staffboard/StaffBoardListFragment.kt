/*
 * Shows a pull-to-refresh, two-column grid of staff board items that can be narrowed by three
 * dropdown filters: category, brand and height. Data flows in a loop. onCreate may preset the
 * brand filter from navigation arguments. onCreateView wires the grid, starts the view model and
 * observes its LiveData. submitResponse puts items into the adapter, copies the response's
 * selection into the view model's filters and configures the tab buttons through updateTabs.
 * Picking a dropdown item writes that filter, relabels its button and calls reloadList, which
 * resets paging to FIRST_PAGE and loads again. All view getters read from root, so onCreateView
 * must run before any of them.
 */
package com.torlanix.staffboard

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.bootstrap.AppContext
import app.bootstrap.R
import app.share.link.ShareLink
import decoration.GridItemDecoration
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.CategoryLayoutType
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.staffboard.order.DropdownLayout
import com.torlanix.staffboard.viewholder.StaffBoardRecyclerView
import com.torlanix.views.TorlanixEmptyView
import config.DependencyProvider
import toolbox.ToolboxListener as ToolboxHost
import taboffset.ScrollOffset
import theme.ActionBarStyle
import m4.DensityUtils
import dynamiclink.UtmParameters
import dynamiclink.DynamicLinkParameters
import scrolllistener.ScrollHelperListener
import scrollhelper.ScrollHelper
import boardadapter.MyPointAdapter
import boardselection.StaffBoardSelection
import menuhelper.MenuHelper
import analytics.AnalyticsTracker
import share.OnShareClickListener
import boardfilter.FilterItem
import boardlist.ItemClickListener
import boardlist.StaffBoardRepository
import boardlist.StaffBoardViewModel
import boardlist.StaffBoardViewModelFactory
import kotlinx.coroutines.launch

class StaffBoardListFragment : PullToRefreshFragmentV3(), ScrollHelper.Callback, ToolboxHost {

    companion object {
        /**
         * Page index that both reloadList and onRefresh reset the view model to before a NORMAL
         * load.
         */
        const val FIRST_PAGE = 0

        /**
         * Used when a filter changes. It resets paging, empties the adapter so items from the old
         * filter are not shown while loading, and requests a NORMAL load. Because it sits in the
         * companion, it can reach the fragment's private viewModel and adapter.
         */
        fun reloadList(
            fragment: StaffBoardListFragment
        ) {
            fragment.viewModel.page = FIRST_PAGE
            fragment.adapter.submitList(emptyList())
            fragment.viewModel.load(
                loadType = StaffBoardLoadType.NORMAL
            )
        }
    }

    /**
     * Fragment-scoped view model. The factory creates a fresh StaffBoardRepository only when the
     * view model is first created.
     */
    private val viewModel: StaffBoardViewModel by viewModels { StaffBoardViewModelFactory(StaffBoardRepository()) }

    private val navArgs: StaffBoardListFragmentArgs by navArgs()

    /**
     * This getter, like the other view getters, calls findViewById on root on every access and
     * keeps no cached view. Using any of them before onCreateView assigns root throws, because
     * root is lateinit.
     */
    private val tabLayout: LinearLayout get() = run {
        root.findViewById(R.id.layout_staffboard_list_tab)
    }

    private val recyclerView: StaffBoardRecyclerView get() = run {
        root.findViewById(R.id.rv_staffboard_list)
    }

    private val emptyView: TorlanixEmptyView get() = run {
        root.findViewById(R.id.search_empty_img)
    }

    private val floatingToolbox: FloatingToolbox get() = run {
        root.findViewById(R.id.floating_toolbox)
    }

    private val progressBar: ProgressBar get() = run {
        root.findViewById(R.id.progressbar)
    }

    private val categoryTabButton: Button get() = run {
        root.findViewById(R.id.bn_board_tab_category)
    }

    private val brandTabButton: Button get() = run {
        root.findViewById(R.id.bn_board_tab_brand)
    }

    private val heightTabButton: Button get() = run {
        root.findViewById(R.id.bn_board_tab_height)
    }

    private val categoryDropdown: DropdownLayout get() = run {
        root.findViewById(R.id.dropdown_staffboard_category)
    }

    private val brandDropdown: DropdownLayout get() = run {
        root.findViewById(R.id.dropdown_staffboard_brand)
    }

    private val heightDropdown: DropdownLayout get() = run {
        root.findViewById(R.id.dropdown_staffboard_height)
    }

    /**
     * Assigned first thing in onCreateView. Every view getter above depends on it.
     */
    private lateinit var root: View

    /**
     * Stays null until onActivityCreated runs, so onRefresh reaches it through a safe call.
     */
    private var scrollController: ScrollHelper? = null

    /**
     * Created lazily once per fragment instance and reused whenever the view is recreated.
     */
    private val adapter: MyPointAdapter by lazy {
        MyPointAdapter()
    }

    /**
     * Set in onCreateView. updateTabs writes to it, so tabs can only be configured after the view
     * exists.
     */
    private lateinit var decoration: GridItemDecoration

    /**
     * Reassigned on every share click. Nothing here reads it before that assignment.
     */
    private lateinit var shareable: ShareLink

    /**
     * Each of the three filter listeners does the same steps for its own filter slot. It sends a
     * filter analytics event with the item name, stores the item in viewModel.filters, shows the
     * name on the tab button and reloads from the first page.
     */
    private val categoryFilterListener = object : ItemClickListener {

        override fun onItemClick(staffBoardFilter: FilterItem) {
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_filter),
                null,
                staffBoardFilter.name,
                getString(R.string.fa_staff_board_list),
                null,
                null
            )

            viewModel.filters.categoryFilter = staffBoardFilter
            categoryTabButton.text = staffBoardFilter.name
            reloadList(this@StaffBoardListFragment)
        }
    }

    /**
     * Same flow as the category listener, but it writes brandFilter and relabels the brand button.
     */
    private val brandFilterListener = object : ItemClickListener {

        override fun onItemClick(staffBoardFilter: FilterItem) {
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_filter),
                null,
                staffBoardFilter.name,
                getString(R.string.fa_staff_board_list),
                null,
                null
            )

            viewModel.filters.brandFilter = staffBoardFilter
            brandTabButton.text = staffBoardFilter.name
            reloadList(this@StaffBoardListFragment)
        }
    }

    /**
     * Same flow as the category listener, but it writes heightFilter and relabels the height
     * button.
     */
    private val heightFilterListener = object : ItemClickListener {

        override fun onItemClick(staffBoardFilter: FilterItem) {
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_filter),
                null,
                staffBoardFilter.name,
                getString(R.string.fa_staff_board_list),
                null,
                null
            )

            viewModel.filters.heightFilter = staffBoardFilter
            heightTabButton.text = staffBoardFilter.name
            reloadList(this@StaffBoardListFragment)
        }
    }

    /**
     * Shared by all three dropdowns. The tab bar is lowered to LevelZero when a dropdown starts
     * showing and raised back to LevelOne once it is hidden. onHiding and onShown take no action.
     */
    private val dropdownCallback = object : DropdownLayout.DropdownToggleListener {

        override fun onHiding() {
        }

        override fun onHidden() {
            ActionBarStyle.elevate(tabLayout, ActionBarStyle.LevelOne)
        }

        override fun onShowing() {
            ActionBarStyle.elevate(tabLayout, ActionBarStyle.LevelZero)
        }

        override fun onShown() {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, because tabLayout and recyclerView are found through root. The
        // helper gets the tab bar, its height in pixels and an offset of 0. The helper is also
        // hooked to the list's scroll events, so scrolling drives it.
        scrollController = ScrollHelper(
            callback = this,
            scrollOffset = ScrollOffset(
                tabLayout,
                DensityUtils.getDimenPx(R.dimen.salepage_list_tabbar_height),
                0
            )
        ).also { scrollHelper ->
            recyclerView.setOnScrollListener(ScrollHelperListener(scrollHelper))
        }
    }

    /**
     * Only when the video feature flag is on and brandData is present, a single-select brand
     * filter is built from the argument list under SecondaryId. It is written into the filters
     * before super.onCreate. This happens before viewModel.start in onCreateView, so the first
     * load already uses the preset brand.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // extract arguments to select relative filter item
        if (DependencyProvider.getInstance().isStaffBoardVideoEnable) {
            val args = navArgs.brandData
            if (args != null) {
                viewModel.handleSelection(
                    StaffBoardSelection(
                        brand = FilterItem(
                            StaffBoardFilterId.SecondaryId.value,
                            args.toList(),
                            WorkFilterType.SINGLE.rawValue
                        )
                    )
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The cast throws if the fragment has no activity when the menu is created.
        val activity = activity as Activity
        val shareItem = MenuHelper.addMenuItem(activity, menu, MenuItemType.Share)
        (shareItem.actionProvider as ShareActionProvider).onShareClickListener =
            object : OnShareClickListener {

                // Builds a named link from the page title and wraps it with UTM medium, source and
                // campaign values. It then asks the view model to resolve a share URL in a
                // coroutine. The result comes back through shareUrl, which onCreateView observes
                // to open the share sheet.
                override fun onShareClick() {
                    shareable = ShareLink.Named(getString(R.string.staff_board_list_title))

                    DynamicLinkParameters(
                        link = shareable.createLink(),
                        utmParameters = UtmParameters(
                            medium = getString(R.string.fa_utm_app_sharing),
                            source = getString(R.string.fa_utm_cpc),
                            campaign = getString(R.string.fa_staff_board_list),
                            term = null,
                            content = null
                        )
                    ).let {
                        // The coroutine runs in viewModelScope, so it is bound to the view model's
                        // lifetime rather than the view's.
                        viewModel.viewModelScope.launch {
                            viewModel.shareLink(it)
                        }
                    }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must come before any view getter below, all of which look up their views under root.
        root = inflater.inflate(R.layout.fragment_board_list, container, false)

        emptyView.setMarginTopWithGravityTop(120)

        // With no item animator, list changes appear without animation.
        recyclerView.itemAnimator = null
        // Two columns. The decoration below is set to the matching GRID layout type.
        recyclerView.layoutManager = GridLayoutManager(
            context,
            2
        )
        recyclerView.adapter = adapter

        // The initial top offset is the tab bar height, so the first row starts below the tab bar.
        // If context is null, the chain yields null, and because it ends in .let rather than
        // ?.let, setTopOffset still runs and receives that null. updateTabs later replaces this
        // offset with the summed tab heights.
        decoration = GridItemDecoration().also { grid ->
            grid.setLayoutType(CategoryLayoutType.GRID)
            grid.setSpacingRes(R.dimen.xsmall_space)
            grid.showDivider = true
            context?.resources
                ?.getDimension(R.dimen.salepage_list_tabbar_height)
                ?.toInt()
                .let { height ->
                    grid.setTopOffset(height)
                }
            recyclerView.addItemDecoration(grid)
        }
        // Must be set before updateRefreshOffset, which reaches it through a safe call.
        swipeRefreshLayout = root.findViewById(R.id.ptr_layout)

        updateRefreshOffset()

        // Started before the observers are registered. LiveData still delivers the latest value
        // once observation begins.
        viewModel.start()
        viewModel.refreshing.observe(viewLifecycleOwner) {
            swipeRefreshLayout?.isRefreshing = it
        }
        // Null items are ignored. submitResponse sets items to null on empty data, which notifies
        // this observer again, and that null is skipped here.
        viewModel.items.observe(viewLifecycleOwner) { it?.let { response -> submitResponse(response) } }
        // Errors are only logged. The screen shows nothing for them.
        viewModel.errorMessage.observe(viewLifecycleOwner) { showError(it) }
        viewModel.toolboxVisible.observe(viewLifecycleOwner) {
            setFloatingVisible(it)
        }
        viewModel.shareUrl.observe(viewLifecycleOwner) { url ->
            val string = getString(R.string.staff_board_list_title)
            MenuHelper.showShareSheet(requireContext(), string, url)
        }

        // Without this call, onCreateOptionsMenu would never run and no share item would appear.
        setHasOptionsMenu(true)
        return root
    }

    private fun setFloatingVisible(isVisible: Boolean) {
        floatingToolbox.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showError(
        throwable: Throwable
    ) {
        Log.e("MyPointFragment", "$throwable")
    }

    /**
     * Only the parts of the selection that are not null overwrite a filter. For example, a
     * selection that carries only brand changes brandFilter and leaves the category and height
     * filters as they were.
     */
    private fun StaffBoardViewModel.handleSelection(
        selected: StaffBoardSelection
    ) {
        selected
            .category
            ?.also {
                filters.categoryFilter = it
            }
        selected
            .brand
            ?.also {
                filters.brandFilter = it
            }
        selected
            .height
            ?.also {
                filters.heightFilter = it
            }
    }

    private fun submitResponse(
        response: StaffBoardList
    ) {
        // Hides the progress bar and clears isLoading on every response, whether it is empty or
        // not.
        progressBar.visibility = View.GONE
        isLoading = false

        val isEmptyData = response.data.isEmptyBoard()
        setEmptyView(
            isEmptyImageVisible = isEmptyData,
            errorMsg = response.error?.toString()
        )
        // Empty data clears the items and the adapter and returns early. In that case the
        // selection and tabs from the response are never applied, so the tab buttons keep their
        // earlier setup.
        if (isEmptyData) {
            // clean current list
            viewModel.items.value = null
            adapter.submitList(null)
            return
        }

        // The server's selection is copied into the filters before the data is shown, so later
        // loads use it.
        viewModel.handleSelection(
            selected = response.selection
        )
        // Hands the response's full data list to the adapter. Any list shown before is replaced.
        adapter.submitList(response.data)
        updateTabs(response.tabs)
    }

    /**
     * For each tab in the response, the matching dropdown gets the view model as its page source
     * and its filter listener. The tab button gets three things: a click that logs analytics and
     * toggles the dropdown, a touch handler that passes events and dropdownCallback to the
     * dropdown, and its visibility and label from the tab. A null or empty list changes nothing.
     */
    private fun updateTabs(
        data: List<StaffBoardTab>?
    ) {
        // Running sum of tab heights. For tabs of 40 and 40, the offset becomes 40 after the first
        // and 80 after the second.
        var height: Int = 0
        data
            ?.forEach { item ->
                when (item.tab) {
                    StaffBoardTabType.Category -> {
                        categoryDropdown.pageSource = viewModel
                        categoryDropdown.itemClickListener = categoryFilterListener
                        categoryTabButton.run {
                            setOnClickListener { view ->
                                AnalyticsTracker.getInstance().sendEvent(
                                    view.context.getString(R.string.fa_interact_in_page_cate_bar),
                                    view.context.getString(R.string.fa_page_click),
                                    view.context.getString(R.string.fa_staff_board_list),
                                    null,
                                    null,
                                    null
                                )
                                categoryDropdown.toggle()
                            }
                            visibility = item.visibility()
                            text = item.label
                            setOnTouchListener { v, ev ->
                                categoryDropdown.handleListener(v, ev, dropdownCallback)
                            }
                        }
                        // A tab with no height adds nothing to the sum.
                        item.height
                            ?.also { dimen ->
                                height += dimen
                            }
                    }

                    StaffBoardTabType.Brand -> {
                        brandDropdown.pageSource = viewModel
                        brandDropdown.itemClickListener = brandFilterListener
                        brandTabButton.run {
                            setOnClickListener { view ->
                                AnalyticsTracker.getInstance().sendEvent(
                                    view.context.getString(R.string.fa_interact_in_page_brand_bar),
                                    view.context.getString(R.string.fa_page_click),
                                    view.context.getString(R.string.fa_staff_board_list),
                                    null,
                                    null,
                                    null
                                )
                                brandDropdown.toggle()
                            }
                            visibility = item.visibility()
                            text = item.label
                            setOnTouchListener { v, ev ->
                                brandDropdown.handleListener(v, ev, dropdownCallback)
                            }
                        }
                        item.height
                            ?.also { dimen ->
                                height += dimen
                            }
                    }

                    StaffBoardTabType.Height -> {
                        heightDropdown.pageSource = viewModel
                        heightDropdown.itemClickListener = heightFilterListener
                        heightTabButton.run {
                            setOnClickListener { view ->
                                AnalyticsTracker.getInstance().sendEvent(
                                    view.context.getString(R.string.fa_interact_in_page_height_bar),
                                    view.context.getString(R.string.fa_page_click),
                                    view.context.getString(R.string.fa_staff_board_list),
                                    null,
                                    null,
                                    null
                                )
                                heightDropdown.toggle()
                            }
                            visibility = item.visibility()
                            text = item.label
                            setOnTouchListener { v, ev ->
                                heightDropdown.handleListener(v, ev, dropdownCallback)
                            }
                        }
                        item.height
                            ?.also { dimen ->
                                height += dimen
                            }
                    }

                    // Others tabs are not wired, and their height is not counted.
                    StaffBoardTabType.Others -> {} // nothing happened
                }

                // Called inside the loop after each tab, so the last call uses the total height of
                // all counted tabs. If it throws IllegalArgumentException, the trace is printed
                // and the previous offset stays in place.
                try {
                    decoration.setTopOffset(height)
                } catch (e: java.lang.IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Also clears isLoading. The error text is passed on even when the empty view is hidden.
     */
    private fun setEmptyView(
        isEmptyImageVisible: Boolean,
        errorMsg: String? = null
    ) {
        isLoading = false
        emptyView.run {
            visibility = if (isEmptyImageVisible) View.VISIBLE else View.GONE
            setErrorString(errorMsg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, not only the first time the screen opens.
        AnalyticsTracker.getInstance().sendScreen(
            getString(R.string.fa_staff_board_list),
            getString(R.string.fa_board_list_title),
            null,
            false
        )
    }

    /**
     * Unlike reloadList, this keeps the adapter's current items until new data arrives. It also
     * resets the scroll helper and sets refreshing to true, which the refreshing observer mirrors
     * onto the spinner.
     */
    override fun onRefresh() {
        viewModel.page = FIRST_PAGE
        scrollController?.resetScroll()
        viewModel.refreshing.value = true
        viewModel.load(
            loadType = StaffBoardLoadType.NORMAL
        )
    }

    /**
     * Paging is not reset here. The view model decides which page LOAD_MORE fetches.
     */
    override fun onLoadMore() {
        viewModel.load(
            loadType = StaffBoardLoadType.LOAD_MORE
        )
    }

    override fun updateRefreshOffset() {
        // The spinner moves from 0 down to 70 dp, converted to pixels with the app's display
        // metrics, without scaling. The superclass version runs afterwards.
        swipeRefreshLayout?.setProgressViewOffset(
            /* scale */
            false,
            /* start */
            0,
            /* end */
            DensityUtils.toPx(
                70f,
                AppContext.getResources().displayMetrics
            )
        )
        super.updateRefreshOffset()
    }

    override fun hideFloatingToolbox() {
        // Only hides the toolbox. A later true value on toolboxVisible shows it again through
        // setFloatingVisible.
        floatingToolbox.visibility = View.GONE
    }
}
