/*
 * Shows recently browsed sale pages in a recycler. The recycler switches between list, grid and
 * large layouts, and a tab bar hides or shows as the list scrolls. onCreate reads the saved list
 * mode and opens preferences. onCreateView inflates root, which every view getter below depends
 * on. onResume reads the stored browse record of ids and starts a load on the activity-scoped
 * HistoryViewModel. That view model's products and empty LiveData reach the screen through
 * HistoryObserver. The radio banner changes span, adapter mode and item decoration together, and
 * onStart restores its checked state from curListMode.
 */
package com.torlanix.category.salepagelisthistory

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import c5.HistoryItemDecoration
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.category.ViewMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageListAdapter
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import e5.OnItemClickListener
import i5.HistoryClickListener
import i5.HistoryObserver
import i5.HistoryRepositoryImpl
import i5.HistoryViewModel
import i5.HistoryViewModelFactory
import i5.LoadHistoryProducts
import j5.TabBarController
import kotlinx.coroutines.launch
import theme.ActionBarStyle
import theme.ColorUtils
import m4.DensityUtils
import theme.ThemeManager
import analytics.tracking.SalePageListHistory
import n2.ListMode
import productcard.TraceManager
import p3.AppSharedPreferences
import router.AppRouter
import q4.TabBarScrollListener
import navigator.ProductNavigator
import productcard.viewmodel.ProductCardViewModelFactory
import productcard.viewmodel.ProductSecondScreenViewModel
import app.bootstrap.ColorResources
import app.bootstrap.DimenResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import analytics.AnalyticsTracker

class SalePageListHistoryFragment : RetrofitActionBarFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Reuses the fragment's single decoration instance and updates it for the new mode. Its
         * offset is the tab bar's top offset plus its height. tabBarController must already be set
         * in onCreateView.
         */
        fun configureItemDecoration(f: SalePageListHistoryFragment, mode: ViewMode): HistoryItemDecoration {
            f.itemDecoration.mode = mode
            f.itemDecoration.space = DimenResources.xsmall_space
            f.itemDecoration.offset = f.tabBarController.offsetTop + f.tabBarController.height
            return f.itemDecoration
        }
    }

    private lateinit var root: View
    private lateinit var prefs: SharedPreferences
    private lateinit var curListMode: ListMode
    /**
     * Each of these getters calls findViewById on root at every access, so none can be used before
     * onCreateView assigns root.
     */
    private val recyclerView get() = root.findViewById<TripleLayoutRecyclerView>(IdRes2.recyclerview)
    private val progressBar get() = root.findViewById<ProgressBar>(IdRes2.progressbar)
    private val radioBanner get() = root.findViewById<RadioBannerV2>(IdRes2.salepage_list_radiogroup)
    private val emptyView get() = root.findViewById<TorlanixEmptyView>(IdRes2.history_empty_view)
    private val tabBar get() = root.findViewById<LinearLayout>(IdRes2.salepage_list_history_tabbar)
    private val clearLayout get() = root.findViewById<View>(IdRes2.salepage_list_history_clear_layout)
    private val clearButtonText get() = root.findViewById<TextView>(IdRes2.salepage_list_history_clear_button_txt)

    private val adapter = SalePageListAdapter(this, this)
    private lateinit var tabBarController: TabBarController
    private val itemDecoration: HistoryItemDecoration by lazy { HistoryItemDecoration() }
    private val tracker = TraceManager()
    /**
     * Fragment-scoped, while historyViewModel below is activity-scoped and shared with other
     * fragments of the same activity. Both get the same tracker.
     */
    private val sharedViewModel: ProductSecondScreenViewModel by viewModels {
        ProductCardViewModelFactory(requireContext(), tracker)
    }
    private val historyViewModel: HistoryViewModel by activityViewModels {
        HistoryViewModelFactory(HistoryRepositoryImpl(tracker))
    }

    @Suppress("Deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            prefs = AppSharedPreferences(requireContext())
        }
        // The list-mode argument is required: if it is missing, the cast of null to ListMode
        // throws.
        curListMode = arguments?.getSerializable("com.torlanix.extra.listMode") as ListMode
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.salepage_list_history, container, false)
        // Each branch first removes the decoration so the same instance is not added twice. It
        // then invalidates and re-adds the decoration with the new mode, sets the span, and
        // remembers the mode for onStart.
        radioBanner.setRadioBannerOnClickListener ( object : RadioBannerV2.OnRadioBannerClickListener {
            override fun onRadioBannerClick(mode: ViewMode) {
                val f = this@SalePageListHistoryFragment
                when (mode) {
                    ViewMode.LARGE -> {
                        f.recyclerView.apply {
                            removeItemDecoration(itemDecoration)
                            invalidateItemDecorations()
                            addItemDecoration(configureItemDecoration(f, mode)) }
                        f.recyclerView.setViewSpan(1)
                        f.adapter.setDisplayMode(SalePageListAdapter.DisplayMode.LARGE)
                        curListMode = ListMode.LARGE
                    }
                    ViewMode.GRID -> {
                        f.recyclerView.apply {
                            removeItemDecoration(itemDecoration)
                            invalidateItemDecorations()
                            addItemDecoration(configureItemDecoration(f, mode))
                        }
                        f.recyclerView.setViewSpan(2)
                        f.adapter.setDisplayMode(SalePageListAdapter.DisplayMode.GRID)
                        curListMode = ListMode.GRID
                    }
                    else -> {
                        f.recyclerView.apply {
                            removeItemDecoration(itemDecoration)
                            invalidateItemDecorations()
                            addItemDecoration(configureItemDecoration(f, mode))
                        }
                        f.recyclerView.setViewSpan(1)
                        f.adapter.setDisplayMode(SalePageListAdapter.DisplayMode.LIST)
                        curListMode = ListMode.LIST
                    }
                }
                // A full rebind is needed because every item's layout depends on the adapter's
                // display mode.
                f.adapter.notifyDataSetChanged()
            }
        })
        // The clear area passes index 1 to HistoryClickListener, while the empty view's button
        // passes DEFAULT_INDEX (0).
        clearLayout.setOnClickListener(HistoryClickListener(this, 1))
        clearButtonText.setTextColor(ThemeManager.getInstance().getColor(ColorUtils.getMainColor()))

        // Starts with two spans. Mode changes later call setViewSpan with 1 or 2.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        tracker.screenName = getString(StringRes2.fa_sale_page_history)
        tracker.setTracker(SalePageListHistory())
        adapter.onItemClickListener = object : OnItemClickListener {
            // Only salePageId is used for navigation; the title and discount item id are ignored.
            override fun onItemClick(salePageId: Int, salePageTitle: String, discountInfoItemId: Int) {
                ProductNavigator.create(
                    AppRouter,
                    salePageId,
                    false,
                    2
                ).navigate(activity, null)
            }
        }
        // Pull-to-refresh is turned off for this screen.
        root.findViewById<SwipeRefreshLayout>(IdRes2.ptr_layout)
            .isEnabled = false
        recyclerView.adapter = adapter
        // The second argument is the tab bar height in pixels. The third is 3dp converted to
        // pixels; for example, at density 2.0 that is 6 px.
        tabBarController = TabBarController(
            tabBar,
            DensityUtils.getDimensionPx(DimenResources.hostory_list_tabbar_height),
            DensityUtils.dpToPx(3f, resources.displayMetrics)
        )
        recyclerView.addOnScrollListener(TabBarScrollListener(tabBarController))

        recyclerView.setBackgroundColor(requireContext().getColor(ColorResources.cms_color_white))
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // Products use index 0 and the empty signal uses index 1.
        historyViewModel.products.observe(viewLifecycleOwner,
            HistoryObserver(this, DEFAULT_INDEX))
        historyViewModel.empty.observe(viewLifecycleOwner,
            HistoryObserver(this, 1))
        return root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreen(getString(StringRes2.fa_sale_page_history), null, null, false)

        // Blank entries are dropped, but kept entries are parsed untrimmed, so each must be plain
        // digits or toInt throws. Example: "3,8,5,8" becomes [3,8,5,8], reversed [8,5,8,3];
        // distinct then keeps first occurrences, giving [8,5,3].
        val productIds = prefs.getString("com.torlanix.browse.record", null)
            ?.split(",")?.filter { it.trim { c -> c <= ' ' } != "" }
            ?.map { it.toInt() }?.reversed()
        productIds?.let {
            if (it.size > 0) {
                // Ids as a comma-separated string without brackets or spaces
                val ids = it.distinct().toString().replace(
                    Regex("[\\s\\[\\]]"), "")
                // Loading is flagged before the coroutine starts, so observers see it first.
                historyViewModel.loading.value = true
                historyViewModel.viewModelScope.launch(
                    block = LoadHistoryProducts(true, null, historyViewModel, ids))
            } else {
                // Both a missing preference and an empty id list end in the empty view.
                showEmptyView()
            }
        } ?: showEmptyView()
        ActionBarStyle.elevate(tabBar, ActionBarStyle.LevelOne)
    }

    /**
     * Only the empty view is configured and shown here; the recycler's visibility is not changed.
     */
    fun showEmptyView() {
        emptyView.setEmptyImage(DrawableRes2.bg_null_recently_browsed)
        emptyView.setTitle(StringRes2.empty_history_title)
        emptyView.setOnEmptyBtnClickListener(HistoryClickListener(this, DEFAULT_INDEX))
        emptyView.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        setGaScreenName(getString(StringRes2.ga_screen_name_salepage_history))
        // Brings the radio banner back in line with the mode chosen last or passed in the
        // arguments.
        radioBanner.setCheckedMode(curListMode)
    }

}
