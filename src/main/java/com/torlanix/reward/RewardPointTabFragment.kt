/*
 * Shows one reward point activity as two pager tabs and feeds both of them the same data. The
 * member's points and the activity detail are fetched one after the other on the IO dispatcher,
 * and each tab that implements RewardPointDetailListener gets them. A tab whose view already
 * exists is updated directly at the end of refresh. A tab whose view is made later gets the data
 * from tabCallbacks, but only once loaded is set. onViewCreated sets activityId before it calls
 * refresh, because both fetches use it.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import api.ApiReturnCode
import app.bootstrap.StringRes2
import app.views.TabPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.getMemberRewardPoint
import repository.getRewardPointDetail
import rewardpoint.Refreshable

/**
 * One point activity in two tabs: the member's points (0) and the activity's detail with its
 * gifts (1). It loads the member's points and the detail and hands both to each tab.
 */
class RewardPointTabFragment : ActionBarFragment(), Refreshable {

    /** A tab that shows the activity's data. */
    interface RewardPointDetailListener {
        /**
         * Either argument is null when its call failed or returned a code other than API0001.
         */
        fun updateRewardData(memberData: MemberRewardPointDatum?, detailData: RewardPointDetailDatum?)
    }

    /**
     * Only non-null between onCreateView and onDestroyView, which is why the `!!` in onViewCreated
     * holds.
     */
    private var binding: TabPagerBinding? = null
    private var activityId = 0
    /**
     * Set after the first load and never reset, so on later refreshes the callback hands new tab
     * views the latest data.
     */
    private var loaded = false
    private var memberData: MemberRewardPointDatum? = null
    private var detailData: RewardPointDetailDatum? = null

    /** A tab whose view is made after the data arrived gets it at once. */
    private val tabCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // refresh only reaches tabs that have a view at that moment, so a tab the pager
            // creates after the load would otherwise stay empty.
            if (loaded) (f as? RewardPointDetailListener)?.updateRewardData(memberData, detailData)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.tab_pager2, container, false) as ConstraintLayout
        binding = TabPagerBinding(root, root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(StringRes2.brivanor_reward_point_title)
        // Missing arguments are read from an empty Bundle rather than failing here.
        val args = RewardPointTabFragmentArgs.fromBundle(arguments ?: Bundle())
        activityId = args.activityId
        // Passing false watches only direct children, which are the pager's tab fragments, not
        // fragments nested inside them.
        childFragmentManager.registerFragmentLifecycleCallbacks(tabCallbacks, false)
        val pager = binding!!.viewPager
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TAB_TITLES.size

            // Position 0 is the member's points and every other position is the gift detail.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) RewardMyPointFragment() else RewardGiftDetailFragment()
        }
        TabLayoutMediator(binding!!.tabLayout, pager) { tab, position -> tab.setText(TAB_TITLES[position]) }.attach()
        // Clamps the requested tab. For example, 5 becomes 1 and -1 becomes 0. Passing false
        // switches without a scroll animation.
        pager.setCurrentItem(args.tabIndex.coerceIn(0, TAB_TITLES.size - 1), false)
        refresh()
    }

    override fun onDestroyView() {
        // Unregisters the callback on the same manager it was registered on, pairing with
        // onViewCreated.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(tabCallbacks)
        binding = null
        super.onDestroyView()
    }

    /** Loads the member's points and the detail again; a failed call leaves its part empty. */
    override fun refresh() {
        // Runs in the fragment's lifecycle scope, and the two calls run one after the other, not
        // in parallel.
        lifecycleScope.launch {
            val member = runCatching {
                withContext(Dispatchers.IO) { getMemberRewardPoint(activityId) }
            }.onFailure { if (it is CancellationException) throw it; CrashReporter.report(it) }.getOrNull()
            val detail = runCatching {
                withContext(Dispatchers.IO) { getRewardPointDetail(activityId) }
            }.onFailure { if (it is CancellationException) throw it; CrashReporter.report(it) }.getOrNull()
            // Only a response whose code maps to API0001 supplies its datum. A failed call or any
            // other code leaves null.
            memberData = member?.takeIf { ApiReturnCode.from(it.returnCode) == ApiReturnCode.API0001 }?.datum
            detailData = detail?.takeIf { ApiReturnCode.from(it.returnCode) == ApiReturnCode.API0001 }?.datum
            loaded = true
            for (tab in childFragmentManager.fragments) {
                // Tabs without a view are skipped here. They receive the data through tabCallbacks
                // when their view is created.
                if (tab.view != null) (tab as? RewardPointDetailListener)?.updateRewardData(memberData, detailData)
            }
        }
    }

    private companion object {
        /**
         * The order fixes each tab's position. The size is both the page count and the upper bound
         * for the clamped tab index.
         */
        val TAB_TITLES = intArrayOf(R.string.reward_tab_my_point, R.string.reward_tab_activity_detail)
    }
}
