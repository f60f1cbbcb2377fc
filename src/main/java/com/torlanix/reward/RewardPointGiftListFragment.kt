/*
 * Shows a list of reward gifts passed in through fragment arguments and keeps the member's point
 * balance on the adapter current. onViewCreated reads the title, gift list, starting points and
 * activity id from the arguments and builds the adapter. Each onResume then fetches the member's
 * points for that activity on the IO dispatcher and pushes them into the adapter. The title
 * decides which analytics screen names, locations and event labels are sent, by comparing it with
 * the all-choose-gift title text. Clicking a non-null gift opens the reward wizard with that
 * gift's details and the activity id.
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
import api.ApiReturnCode as ReturnCode
import app.bootstrap.AppContext
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList
import databinding.RewardGiftListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crash.CrashReporter
import app.navigation2.Navigator
import repository.getMemberRewardPoint
import app.reward.RewardPointGiftAdapter

/**
 * The fragment acts as the adapter's GiftClickListener, since onViewCreated passes this fragment
 * to the adapter as its listener.
 */
class RewardPointGiftListFragment : ActionBarFragment(), RewardPointGiftAdapter.GiftClickListener {

    private var binding: RewardGiftListBinding? = null
    private var adapter: RewardPointGiftAdapter? = null
    /**
     * Set from the arguments in onViewCreated. If it equals the all-choose-gift title text, the
     * list variants of the analytics calls are used. Any other value, null included, selects the
     * single-gift variants.
     */
    private var title: String? = null
    /**
     * Stays 0 until onViewCreated reads it. Bundle.getInt also returns 0 when the key is absent,
     * so a missing id is fetched and reported as 0.
     */
    private var activityId: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.reward_giftlayout_recycleview_layout, container, false)
        val id = IdRes2.reward_recyclerview
        // Fails at once with the resource name of the missing id instead of building a binding
        // without its recycler.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = RewardGiftListBinding(view as RelativeLayout, recyclerView)
        // The layout manager is attached here, before onViewCreated attaches the adapter, so the
        // rows can be laid out as soon as data arrives.
        binding!!.rewardRecyclerview.layoutManager = LinearLayoutManager(activity)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared with the view so the fragment does not keep a destroyed view hierarchy.
        // onDestroy clears it again.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Refetched on every resume, so the starting points taken from the arguments are replaced
        // by the server value each time the screen returns to the foreground. onViewCreated has
        // already run by then, so activityId and the adapter are set.
        lifecycleScope.launch {
            runCatching {
                val response = withContext(Dispatchers.IO) {
                    getMemberRewardPoint(activityId)
                }
                // Only API0001 updates the adapter. Any other code leaves the previous balance in
                // place, and thrown errors are reported instead of crashing the screen.
                if (ReturnCode.from(response.returnCode) == ReturnCode.API0001) {
                    // The safe calls skip the update when the arguments were null and no adapter
                    // was built.
                    adapter?.userPoint = response.datum.memberRewardPoint
                    adapter?.notifyDataSetChanged()
                }
            }.onFailure { error ->
                CrashReporter.report(error)
            }
        }

        if (getString(StringRes2.reward_all_choose_gift_title_text) == title) {
            AnalyticsTracker.getInstance().sendFaScreenView(
                getString(StringRes2.fa_location_point_gift_list), title,
                activityId.toString(), false
            )
        } else {
            AnalyticsTracker.getInstance().sendFaScreenView(
                getString(StringRes2.fa_location_point_gift), title,
                activityId.toString(), false
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (getString(StringRes2.reward_all_choose_gift_title_text) == title) {
            sendGaScreenName(getString(StringRes2.ga_screen_name_reward_all_choose_gift))
        } else {
            sendGaScreenName(getString(StringRes2.ga_screen_name_single_point_reward_free_gift))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { data ->
            title = data.getString("reward.point.gift.list.title")
            val list =
                data.getParcelableArrayList<RewardPointGiftList>("reward.point.gift.list.data") ?: ArrayList()
            val userPoint = data.getInt("reward.point.gift.list.mypoint")
            activityId = data.getInt("reward.point.activity.id")

            // The action bar title is set only while the fragment is attached to an activity.
            title?.takeIf { isAdded }?.let { title ->
                ActionBarTitleHelper.setTitle(title, activity)
            }

            adapter = RewardPointGiftAdapter(list, userPoint, this)
            binding!!.rewardRecyclerview.adapter = adapter
        }
    }

    override fun onGiftClick(selectGiftList: RewardPointGiftList?) {

        // This compares against the title through the application context, while onStart and
        // onResume use the fragment's getString for the same string resource.
        if (title == AppContext.getContext().getString(StringRes2.reward_all_choose_gift_title_text)) {
            AnalyticsTracker.getInstance().sendGaEvent(
                getString(StringRes2.ga_category_reward_point),
                getString(StringRes2.ga_action_btn_press),
                getString(StringRes2.ga_label_select_exchange_reward_free_gift)
            )
        } else {
            AnalyticsTracker.getInstance().sendGaEvent(
                getString(StringRes2.ga_category_reward_point),
                getString(StringRes2.ga_action_btn_press),
                getString(StringRes2.ga_label_single_exchange_reward_free_gift)
            )
        }
        // The analytics event is sent even for a null selection. Navigation happens only when a
        // gift is present.
        if (selectGiftList != null) {
            Navigator.openLocationWizardRewardPoint(
                activity,
                selectGiftList.id,
                selectGiftList.name,
                selectGiftList.imageUrl,
                selectGiftList.barCode,
                selectGiftList.barCodeTypeDef,
                activityId
            )
        }
    }
}
