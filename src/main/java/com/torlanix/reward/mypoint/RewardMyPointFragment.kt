/*
 * Shows a reward-point progress screen: a date row, a five-column grid of numbered point cells
 * with gift cells marked, and a balance row, above a bottom button that opens the gift list. The
 * host pushes data through updateRewardData. It rebuilds the item list, copies it into the
 * adapter, and sets the bottom bar's text, color and clickability from how many points the first
 * gift still needs. Pull-to-refresh sets a flag and asks the parent to reload, and the next
 * updateRewardData call stops the spinner. The same items list feeds the grid's span lookup, so it
 * has to match what the adapter holds.
 */
package com.torlanix.reward.mypoint

import analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.RewardPointTabFragment
import date.DateUtils
import app.navigation2.Navigator
import databinding.RewardMyPointBinding
import date.format.DateFormatUtils
import pointitem.MyPointBalanceItem
import pointitem.MyPointDateItem
import pointitem.MyPointGiftItem
import pointitem.MyPointItem
import res.R
import rewardpoint.Refreshable
import rewardpoint.RewardPointAdapter
import rewardpoint.RewardPointItemDecoration
import theme.ColorUtils
import java.util.ArrayList
import java.util.Date
import kotlin.math.max

@StabilityInferred(parameters = 0)
class RewardMyPointFragment : PullToRefreshFragmentV3(), RewardPointTabFragment.RewardPointDetailListener, View.OnClickListener {

    /**
     * Set by onRefresh and cleared by updateRewardData once the spinner is stopped; it stays true
     * if swipeRefreshLayout is null at that moment.
     */
    private var refreshing: Boolean = false
    /**
     * Latest data passed to updateRewardData; both must be non-null for the grid cells, the
     * remaining-point count and the bottom button action.
     */
    private var memberData: MemberRewardPointDatum? = null
    private var detailData: RewardPointDetailDatum? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the forced unwraps in updateRewardData
     * rely on it being called inside that window.
     */
    private var binding: RewardMyPointBinding? = null

    private val adapter = RewardPointAdapter()

    /**
     * Fragment-side list of what the adapter shows; the span lookup in onCreateView indexes this
     * list, not the adapter's.
     */
    private val items: MutableList<MyPointItem> = mutableListOf()

    /**
     * Points still needed for the first gift in the list: its point minus the member's points, or
     * null when either datum is missing or the list is empty. For example, a first gift of 30 with
     * a member at 12 gives 18, and a member at 35 gives -5. The return inside the innermost let
     * leaves the whole function.
     */
    fun getRemainingPoints(): Int? {
        return this@RewardMyPointFragment.memberData?.let { memberDatum ->
            val point = memberDatum.memberRewardPoint
            this@RewardMyPointFragment.detailData?.let { detailDatum ->
                detailDatum.rewardPointGiftLists?.let {
                    it.firstOrNull()?.let { gift ->
                        return gift.point - point
                    }
                }
            }
        }
    }

    override fun updateRewardData(memberData: MemberRewardPointDatum?, detailData: RewardPointDetailDatum?) {
        this.detailData = detailData
        this.memberData = memberData

        // Both ranges become start~end in the default date format; when detailData is null, the
        // list and adapter stay unchanged, but the bottom bar below is still updated.
        val dateTime = this.detailData?.let { detailDatum ->
            val start = DateUtils.formatDate(Date(detailDatum.startDate.timeLong), DateFormatUtils.getDefaultDateFormat())
            val end = DateUtils.formatDate(Date(detailDatum.endDate.timeLong), DateFormatUtils.getDefaultDateFormat())
            val dateInfo = "$start~$end"

            val exchangeStart = DateUtils.formatDate(Date(detailDatum.exchangeStartDate.timeLong), DateFormatUtils.getDefaultDateFormat())
            val exchangeEnd = DateUtils.formatDate(Date(detailDatum.exchangeEndDate.timeLong), DateFormatUtils.getDefaultDateFormat())
            val exchangeInfo = "$exchangeStart~$exchangeEnd"

            Pair(dateInfo, exchangeInfo)
        }

        dateTime?.let { dates ->
            items.clear()
            items.add(MyPointDateItem(dates.first, dates.second))

            this.detailData?.let { detailDatum ->
                this.memberData?.let { memberDatum ->
                    val memberPoint = memberDatum.memberRewardPoint
                    val giftList = detailDatum.rewardPointGiftLists
                    // One grid cell per point, capped at 50 cells
                    val max = max(memberPoint, giftList.lastOrNull()?.point ?: 0).let {
                        if (it > 50) 50 else it
                    }

                    // Inclusive range 1..max. With a member at 12 and gifts at 10 and 30, max is
                    // 30, cells 1 to 12 count as earned, and cells 10 and 30 are gift cells. A
                    // member at 80 is capped to 50 cells.
                    for (i in items.size..max) {
                        val show = i <= memberDatum.memberRewardPoint
                        // One point value can hold several gifts; the click handler passes on only
                        // those whose point equals this cell's number.
                        val isGift = giftList.any { it.point == i }
                        val clickListener: (() -> Unit)? = if (isGift) {
                            {
                                // Reads the fields at tap time rather than the values used while
                                // building, so a tap uses the latest data and does nothing if
                                // either has become null.
                                val member = this.memberData
                                val detail = this.detailData
                                if (member != null && detail != null) {
                                    Navigator.openRewardPointGiftList(
                                        activity,
                                        member.memberRewardPoint,
                                        ArrayList(detail.rewardPointGiftLists.filter { gift -> gift.point == i }),
                                        getString(R.string.reward_all_choose_gift_title_text),
                                        detail.id
                                    )
                                }
                            }
                        } else null
                        // Gift cells receive the whole gift list, not just the gifts at this
                        // point; other cells get null.
                        val listData = if (isGift) giftList else null
                        items.add(MyPointGiftItem(i, show, isGift, clickListener, listData))
                    }

                    // The balance row closes the list after the last numbered cell.
                    items.add(MyPointBalanceItem(memberDatum.memberRewardPoint))
                }
            }

            // The adapter gets its own copy, so clearing items at the next rebuild does not empty
            // the adapter before it is refilled.
            val copy = ArrayList<MyPointItem>(items)
            adapter.items.clear()
            adapter.items.addAll(copy)
            adapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }

        // setOnClickListener also makes the view clickable, so the isClickable assignments below
        // must come after it for the disabled state to hold.
        binding!!.bottomButtonLayout.setOnClickListener(this)

        // The button is enabled only when the first gift is affordable, with remaining at 0 or
        // less. A null count, from missing data or an empty gift list, falls to the disabled
        // branch.
        val remaining = getRemainingPoints()
        if (remaining != null && remaining <= 0) {
            // BottomText
            with(binding!!.bottomText) {
                setText(R.string.reward_bottom_text)
                setTextColor(Color.WHITE)
            }
            // buttonLayout
            binding!!.bottomButtonLayout.let {
                it.isClickable = true
                it.setBackgroundColor(ColorUtils.getThemeColor())
            }
        } else {
            // BottomText
            with(binding!!.bottomText) {
                // The not-enough message is formatted with the remaining point count; without a
                // count the text is empty.
                text = if (remaining != null) String.format(getString(R.string.reward_bottom_text_notenough), remaining) else ""
                setTextColor(this@RewardMyPointFragment.resources.getColor(R.color.reward_bottom_text, null))
            }
            // buttonLayout
            binding!!.bottomButtonLayout.let {
                it.isClickable = false
                it.setBackgroundColor(resources.getColor(R.color.reward_bottom_background, null))
            }
        }

        // Stops the spinner only for refreshes started by onRefresh; data pushed for other reasons
        // leaves the pull-to-refresh state alone.
        if (refreshing) {
            swipeRefreshLayout?.let {
                it.isRefreshing = false
                refreshing = false
            }
        }
    }

    /**
     * Logs the press, then opens the full gift list, not one filtered by point. It does nothing
     * unless both data fields are set, and it only fires while updateRewardData leaves the button
     * clickable.
     */
    override fun onClick(view: View) {
        this@RewardMyPointFragment.memberData?.let { memberDatum ->
            this@RewardMyPointFragment.detailData?.let { detailDatum ->
                AnalyticsTracker.getInstance().sendEvent(
                    getString(R.string.ga_category_reward_point),
                    getString(R.string.ga_action_btn_press),
                    getString(R.string.ga_label_location_reward_free_gift)
                )
                Navigator.openRewardPointGiftList(
                    activity,
                    memberDatum.memberRewardPoint,
                    detailDatum.rewardPointGiftLists,
                    getString(R.string.reward_all_choose_gift_title_text),
                    detailDatum.id
                )
            }
        }
    }

    /**
     * Looks up the four required children in order. id always holds the last id tried, so the
     * exception names the first one missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mypoint_recycleview_layout, container, false)
        var id = R.id.bottom_text
        val bottomText = ViewBindings.findChildViewById<TextView>(view, id)
        if (bottomText != null) {
            id = R.id.mypoint_recyclerview
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.ptr_layout
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    id = R.id.reward_bottom_button_layout
                    val bottomButtonLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (bottomButtonLayout != null) {
                        binding = RewardMyPointBinding(
                            view as RelativeLayout,
                            bottomText,
                            recyclerView,
                            swipeRefresh,
                            bottomButtonLayout
                        )

                        // RecyclerView setup.
                        val gridLayoutManager = GridLayoutManager(activity, 5)
                        // Five columns per row: items whose type is 1 take one column each, any
                        // other item fills a whole row, and positions past the end of items get
                        // one column.
                        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (items.size > position && items[position].type != 1) 5 else 1
                            }
                        })
                        binding!!.recyclerView.let {
                            it.addItemDecoration(RewardPointItemDecoration())
                            it.layoutManager = gridLayoutManager
                            it.adapter = adapter
                        }

                        // Theme color until the first updateRewardData call sets the enabled or
                        // disabled color.
                        binding!!.bottomButtonLayout.setBackgroundColor(ColorUtils.getThemeColor())
                        // Hands the swipe layout to the base class field that updateRewardData
                        // later reads to stop the spinner.
                        swipeRefreshLayout = binding!!.swipeRefresh
                        initPullToRefresh()
                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, so updateRewardData must not run after this point.
        binding = null
    }

    override fun onRefresh() {
        // The parent reloads only if it implements Refreshable; the flag stays set until the next
        // updateRewardData call.
        refreshing = true
        (parentFragment as? Refreshable)?.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Logs the screen name on every start, so returning to the fragment logs it again.
        sendGaScreenName(getString(R.string.ga_screen_name_reward_my_point))
    }
}
