/*
 * Hosts a tabbed pager of trace lists: a favourites list, a history list, and a back-in-stock list
 * when an app-config flag is set. onCreateView inflates the layout, builds the binding by hand and
 * fills a list of fragment/title pairs. It hands that list to a pager adapter and a tab mediator.
 * The start page comes from a fragment argument read in onCreate, which runs before onCreateView.
 * The binding is held only between view creation and view destruction, and showProgress and the
 * tab styling depend on it being set.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import app.views.TraceTabLayoutBinding
import g2.AppSettingsInstance
import jn.ObservableState
import ll.TraceListPagerAdapter
import theme.ThemeManager
import n2.ListMode as CardListResult
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.BrivaNorTracker
import app.bootstrap.StringRes2

class TraceListTabFragment : ActionBarFragment() {

    /**
     * Pairs a pager page with its tab label; the tab mediator reads the label by position.
     */
    data class FragmentWrapper(val fragment: Fragment, val title: String)

    private var binding: TraceTabLayoutBinding? = null

    /**
     * Shared by the adapter and the tab mediator, which both index it by pager position, so the
     * order here is the tab order.
     */
    private val fragmentWrappers = mutableListOf<FragmentWrapper>()

    /**
     * Exposes the same list, read-only in type, without copying it.
     */
    val tabs: List<FragmentWrapper>
        get() = fragmentWrappers

    private var initPosition: Int by ObservableState<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the first tab when there are no arguments and, through getInt's default of
        // 0, when the key is missing.
        initPosition = arguments?.getInt("tracePagerSelectedPosition") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.trace_tab_layout, container, false)

        // Looks up the layout's views one by one and reports the first missing one
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val tabDivider = ViewBindings.findChildViewById<View>(view, IdRes2.tab_divider)
            ?: missingView(IdRes2.tab_divider)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, IdRes2.trace_pager_progress_bar)
            ?: missingView(IdRes2.trace_pager_progress_bar)
        val traceTab = ViewBindings.findChildViewById<TabLayout>(view, IdRes2.trace_tab)
            ?: missingView(IdRes2.trace_tab)
        val traceViewPager = ViewBindings.findChildViewById<ViewPager2>(view, IdRes2.trace_view_pager)
            ?: missingView(IdRes2.trace_view_pager)
        binding = TraceTabLayoutBinding(view as ConstraintLayout, tabDivider, progressBar, traceTab, traceViewPager)

        // Shown and hidden within this one synchronous call, so the bar is already GONE by the
        // time the view is returned.
        showProgress(true)

        val activity = requireActivity()

        // Cleared first because onCreateView runs again each time the view is recreated; without
        // this step the same tabs would be appended again.
        fragmentWrappers.clear()
        fragmentWrappers.addAll(
            listOf(
                FragmentWrapper(
                    fragment = TraceSalePageListFragment(),
                    title = context?.getString(StringRes2.actionbar_title_favgood) ?: getString(
                        StringRes2.actionbar_title_favgood
                    )
                ),
                FragmentWrapper(fragment = SalePageListHistoryFragment().apply {
                    // Tells the history fragment through its list-mode extra to show the HISTORY
                    // mode.
                    arguments = Bundle().apply {
                        putSerializable(
                            "com.torlanix.extra.listMode",
                            CardListResult.HISTORY
                        )
                    }
                }, title = getString(StringRes2.main_history))
            )
        )

        // The third tab exists only when this flag is set, so positions 0 and 1 are fixed and
        // position 2 appears only conditionally.
        if (AppSettingsInstance.getAppConfig().isBrivoNoEnabled) {
            fragmentWrappers.add(
                FragmentWrapper(
                    BackInStockFragment(),
                    getString(StringRes2.product_mask_back_in_stock_alert)
                )
            )
        }

        val adapter =
            TraceListPagerAdapter(
                activity, fragmentWrappers
            )

        // User swiping is disabled, so pages change only through the tabs; the start page is set
        // without animation.
        binding!!.traceViewPager.apply {
            isUserInputEnabled = false
            this.adapter = adapter
            setCurrentItem(initPosition, false)
        }

        // Attached after the adapter is set, so it creates one tab per adapter item and labels
        // each tab from the wrapper list at the same position.
        TabLayoutMediator(binding!!.traceTab, binding!!.traceViewPager) { tab, position ->
            tab.text = fragmentWrappers[position].title
        }.attach()

        // The theme manager takes the regular red as input, and its result is used for both the
        // indicator and the selected tab text below.
        binding!!.traceTab.setSelectedTabIndicatorColor(
            ThemeManager.getInstance()
                .getTabSelectedColor(resources.getColor(ColorResources.cms_color_regularRed, context?.theme))
        )

        binding!!.traceTab.setTabTextColors(
            ThemeManager.getInstance()
                .getTabUnselectedColor(resources.getColor(ColorResources.cms_color_black_20, context?.theme)),
            ThemeManager.getInstance()
                .getTabSelectedColor(resources.getColor(ColorResources.cms_color_regularRed, context?.theme))
        )

        showProgress(false)
        return binding!!.root
    }

    /**
     * Needs a live binding, so calling it before onCreateView or after onDestroyView throws.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            binding!!.tracePagerProgressBar.visibility = View.VISIBLE
        } else {
            binding!!.tracePagerProgressBar.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself stays alive.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records the page view, then sets the action bar title to the same favourites string used
        // for the first tab, before calling super.
        BrivaNorTracker.trackPage(requireActivity())
        val title =
            context?.getString(StringRes2.actionbar_title_favgood)
                ?: getString(StringRes2.actionbar_title_favgood)
        setActionBarTitle(title)
        super.onViewCreated(view, savedInstanceState)
    }
}
