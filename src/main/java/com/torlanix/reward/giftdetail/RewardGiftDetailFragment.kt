/*
 * Turns one reward-point detail and the member's point balance into rows for a RecyclerView. The
 * host calls updateRewardData, which does three things. It formats four timestamps into two date
 * ranges. It builds a header row followed by gift rows. It swaps those rows into an adapter that
 * is created with the fragment. onCreateView attaches that same adapter, so rows set at any time
 * show once the list is laid out.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.bootstrap.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.RewardPointTabFragment
import databinding.RewardGiftListRecycleviewLayoutBinding
import date.format.DateFormatUtils
import giftitems.RewardDetailItem
import giftitems.RewardGiftItem
import giftlist.GiftDetailAdapter
import app.navigation2.AppInfo
import java.util.Date

/**
 * Shows one reward-point detail as a list: a header item followed by one item per gift. Contents
 * are set only through updateRewardData.
 */
class RewardGiftDetailFragment : ActionBarFragment(), RewardPointTabFragment.RewardPointDetailListener {

    /**
     * Created with the fragment rather than in onCreateView, so it outlives view recreation and
     * keeps whatever rows updateRewardData last put in it.
     */
    private val adapter = GiftDetailAdapter()

    /**
     * Rebuilds every row from scratch on each call. A null detail leaves the current rows
     * untouched, and a null member datum counts as zero points.
     */
    override fun updateRewardData(
        memberRewardPointDatum: MemberRewardPointDatum?,
        rewardPointDetailDatum: RewardPointDetailDatum?
    ) {
        rewardPointDetailDatum?.let {
            // All four timestamps go through the same default date pattern, so the take range and
            // the exchange range read alike.
            val detailStartDate =
                AppInfo.formatDate(
                    Date(
                        it.startDate.timeLong
                    ), DateFormatUtils.getDefaultDateFormat()
                )
            val detailEndDate =
                AppInfo.formatDate(
                    Date(
                        it.endDate.timeLong
                    ), DateFormatUtils.getDefaultDateFormat()
                )
            val exchangeStartDate =
                AppInfo.formatDate(
                    Date(
                        it.exchangeStartDate.timeLong
                    ), DateFormatUtils.getDefaultDateFormat()
                )
            val exchangeEndDate =
                AppInfo.formatDate(
                    Date(
                        it.exchangeEndDate.timeLong
                    ), DateFormatUtils.getDefaultDateFormat()
                )
            // Joins start and end with a tilde, giving take and exchange strings of the form
            // start~end.
            val detailDateRange = DateRange(
                takeDate = "$detailStartDate~$detailEndDate",
                exchangeDate = "$exchangeStartDate~$exchangeEndDate"
            )

            val rewardGifts = it.rewardPointGiftLists

            // 1:header 2..n: gift item
            val rewardDetailData = mutableListOf<Any>()

            // The list is empty at this point, so the header always lands first. Its click
            // listener gets both the raw detail and the formatted ranges.
            rewardDetailData.add(
                0,
                RewardDetailItem(
                    pointName = it.name,
                    detailDescription = it.description,
                    takeTime = detailDateRange.takeDate,
                    exchangeTime = detailDateRange.exchangeDate,
                    note = it.note,
                    storeLists = it.rewardPointStoreLists,
                    rewardDetailClickListener =
                    RewardDetailClickListener(
                        it,
                        detailDateRange,
                        this
                    )
                )
            )

            // A null gift list yields a header-only list. Gifts keep the order of the source list.
            rewardGifts?.forEach { giftList ->
                rewardDetailData.add(
                    RewardGiftItem(
                        pointName = giftList.name,
                        imageUrl = giftList.imageUrl,
                        point = giftList.point,
                        isEnough =
                        memberRewardPointDatum?.memberRewardPoint ?: 0 >= giftList.point,
                        rewardGiftClickListener =
                        RewardGiftClickListener(
                            giftList,
                            it, this
                        ),
                        barcode = giftList.barCode,
                        barcodeType = giftList.barCodeTypeDef
                    )
                )
            }

            val mItemList: MutableList<Any> = mutableListOf<Any>()
            mItemList.addAll(rewardDetailData)

            // Clearing before adding replaces the previous rows instead of appending to them.
            adapter.items.clear()
            adapter.items.addAll(mItemList)
            adapter.notifyDataSetChanged()
        }
        // This also runs when the detail is null, which redraws the unchanged rows.
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the two formatted range strings so the header row and its click listener share one
     * copy.
     */
    inner class DateRange(
        val takeDate: String,
        val exchangeDate: String
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RewardGiftListRecycleviewLayoutBinding.inflate(inflater, container, false)
        val recyclerView = binding.rewardDetailRecyclerview

        /**
         * A vertical linear layout keeps the header above the gifts, in list order.
         */
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = this.adapter

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val screenName = getString(StringRes2.ga_screen_name_reward_gift_detail)
        sendGaScreenName(screenName)
    }
}
