/*
 * On a tap, packs the detail's id, name, description, note and store list, plus the two date
 * strings from the given DateRange, into a Bundle. It then navigates to
 * RewardActivityDetailFragment through ContentFragmentNavigation from the host fragment's
 * activity.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.View
import com.torlanix.data.model.reward.RewardPointDetailDatum
import navigation.target.ContentFragmentNavigation

/** Opens the activity's full description: its periods as the detail list shows them, note and stores. */
class RewardDetailClickListener(
    private val detail: RewardPointDetailDatum,
    private val dateRange: RewardGiftDetailFragment.DateRange,
    private val fragment: RewardGiftDetailFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val navigation = ContentFragmentNavigation.create(RewardActivityDetailFragment::class.java)
        // The receiving screen can only find each value under these exact string keys, so a key
        // renamed on one side alone loses that value.
        navigation.extras = Bundle().apply {
            putInt("reward.activity.id", detail.id)
            putString("reward.activity.name", detail.name)
            putString("reward.activity.detail", detail.description)
            putString("reward.activity.date", dateRange.takeDate)
            putString("reward.exchange.date", dateRange.exchangeDate)
            putParcelableArrayList("reward.store.list", detail.rewardPointStoreLists)
            putString("reward.activity.note", detail.note)
        }
        navigation.navigate(fragment.activity)
    }
}
