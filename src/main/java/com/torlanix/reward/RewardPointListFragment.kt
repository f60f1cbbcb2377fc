/*
 * Loads the member's reward point promotions and shows them as a clickable list. The view is built
 * from a recycler and an empty view. onViewCreated attaches an adapter over the fragment's items
 * list, then fetches the list on the IO dispatcher, refills items in place and notifies the
 * adapter. The empty view becomes visible when the fetched list has no entries, and failures go to
 * the crash reporter. Tapping a row routes to the reward point tab screen for that entry.
 */
package com.torlanix.reward

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.views.TorlanixEmptyView
import databinding.RewardListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crash.CrashReporter
import repository.getRewardPointList
import app.reward.RewardPointAdapter
import router.AppRouter.createRoute
import router.AppRouter as Router

class RewardPointListFragment : ActionBarFragment(), RewardPointAdapter.OnItemClickListener {
    private var binding: RewardListBinding? = null
    private lateinit var adapter: RewardPointAdapter
    /**
     * Kept as a field across view recreation. It is cleared before each refill, so a recreated
     * view does not show entries twice.
     */
    private var items: ArrayList<RewardPointList> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.reward_list_recycleview_layout, container, false)
        // Holds the id of the view being looked up, so the error names the missing one
        var id = IdRes2.reward_recyclerview
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            // Reassigned only after the recycler is found, so the exception below names whichever
            // lookup failed first.
            id = IdRes2.rewardpointlistfragment_emptyview
            val emptyView = ViewBindings.findChildViewById<TorlanixEmptyView>(view, id)
            if (emptyView != null) {
                binding = RewardListBinding(view as RelativeLayout, recyclerView, emptyView)

                binding!!.rewardRecyclerview.layoutManager = LinearLayoutManager(activity)

                return binding!!.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(StringRes2.brivanor_reward_point_title)

        // The adapter is built over the same items instance that the fetch below clears and
        // refills in place before calling notifyDataSetChanged.
        adapter = RewardPointAdapter(items, this)
        binding!!.rewardRecyclerview.adapter = adapter

        // The fetch runs once per created view, not on every resume.
        lifecycleScope.launch {
            runCatching {
                val rewardPointList = withContext(Dispatchers.IO) {
                    getRewardPointList()
                }
                items.clear()
                items.addAll(rewardPointList)
                adapter.notifyDataSetChanged()
                // An empty result makes the empty view visible. A non-empty result leaves its
                // visibility as the layout set it.
                if (items.isEmpty()) {
                    showEmptyView()
                }
            }.onFailure { error ->
                CrashReporter.report(error)
            }
        }
    }

    private fun showEmptyView() {
        binding!!.rewardpointlistfragmentEmptyview.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance().sendFaScreenView(
            getString(StringRes2.fa_location_point_promotion_list),
            getString(StringRes2.brivanor_reward_point_title),
            null, false
        )
    }

    override fun onStart() {
        super.onStart()
        sendGaScreenName(getString(StringRes2.ga_screen_name_reward_point))
    }

    /**
     * Routes by the target's class name string. The argument bundle carries the tapped entry's id
     * and 0 as its second value.
     */
    override fun onItemClick(pointlist: RewardPointList) {
        Router.createRoute(
            "com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(pointlist.id, 0).toBundle()
        ).navigate(activity, null)
    }
}
