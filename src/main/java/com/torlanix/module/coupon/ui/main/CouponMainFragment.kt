/*
 * Builds the coupon page as a ViewPager2 of three tabs tied to a TabLayout. onCreateView inflates
 * the layout and keeps a binding to the tab layout and pager. onViewCreated gives the pager one
 * fragment per CouponRoute value, labels the tabs from TAB_TITLES by position, opens on the
 * route's tab and observes mainEvents, which the hosting activity sets for later routes. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.observers.CallbackObserver
import app.views.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.coupon.ui.CouponRoute
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import coupon.CouponMainEvent
import router.AppRouter

/**
 * The coupon page: the coupons on offer, the member's coupons and the coupon history, one tab
 * each in the order of [CouponRoute]. It opens on the tab of the route that opened it; a later
 * route arrives as a [CouponMainEvent].
 */
class CouponMainFragment : ActionBarFragment() {

    lateinit var mTabLayout: TabLayout
    val mainEvents = MutableLiveData<CouponMainEvent?>()
    /**
     * Nullable so the view tree can be let go in onDestroyView while the fragment itself lives on.
     */
    private var binding: TabPagerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.tab_pager2, container, false) as ConstraintLayout
        binding = TabPagerBinding(root, root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager))
        mTabLayout = binding!!.tabLayout
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.coupon_main_title)
        val pager = binding!!.viewPager
        // FragmentStateAdapter(this) ties the tab fragments to this fragment's child fragment
        // manager and lifecycle.
        pager.adapter = object : FragmentStateAdapter(this) {
            // The tab count follows the enum, so TAB_TITLES must grow with any new route.
            override fun getItemCount(): Int = CouponRoute.values().size

            // The position is the route's ordinal. The when is an expression over the enum, so it
            // must cover every value; a new route will not compile until it has a page.
            override fun createFragment(position: Int): Fragment = when (CouponRoute.values()[position]) {
                CouponRoute.CouponList -> StoreCouponListFragment.newInstance(StoreCouponListFragment.TYPE_ON_OFFER)
                CouponRoute.MyECoupon -> StoreCouponListFragment.newInstance(StoreCouponListFragment.TYPE_MINE)
                CouponRoute.ECouponHistory -> CouponHistoryFragment()
            }
        }
        // attach must come after the adapter is set, because the mediator reads the adapter to
        // build one tab per page.
        TabLayoutMediator(mTabLayout, pager) { tab, position -> tab.setText(TAB_TITLES[position]) }.attach()
        // After a recreation, the pager restores its own position, so the route argument picks the
        // tab only on a fresh start.
        if (savedInstanceState == null) {
            val route = CouponRoute.from(arguments?.getString(AppRouter.KEY_STOP_BY_SCHEME))
            // Passing false jumps straight to the tab. For example, ordinal 2 opens the history
            // page without scrolling past the others.
            pager.setCurrentItem(route.ordinal, false)
        }
        // Tied to the view's lifecycle, so events arrive only while the view is started and stop
        // with onDestroyView.
        mainEvents.observe(viewLifecycleOwner, CallbackObserver(this))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Indexed by tab position in CouponRoute order: on offer, mine, history.
         */
        val TAB_TITLES = intArrayOf(R.string.coupon_tab_list, R.string.coupon_tab_mine, R.string.coupon_tab_history)
    }
}
