/*
 * On a tap, passes the gift's id, name, image URL, barcode and barcode type, together with the
 * activity id from the detail, to Navigator.openLocationWizardRewardPoint from the host fragment's
 * activity.
 */
package com.torlanix.reward.giftdetail

import android.view.View
import app.navigation2.Navigator
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList

/** Opens the redemption barcode of the chosen gift. */
class RewardGiftClickListener(
    private val gift: RewardPointGiftList,
    private val detail: RewardPointDetailDatum,
    private val fragment: RewardGiftDetailFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Navigator.openLocationWizardRewardPoint(
            fragment.activity, gift.id, gift.name, gift.imageUrl, gift.barCode, gift.barCodeTypeDef, detail.id
        )
    }
}
