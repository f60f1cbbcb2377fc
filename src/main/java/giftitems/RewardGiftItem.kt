package giftitems

import android.view.View

/** A gift of the activity; [isEnough] when the member's points cover [point]. */
class RewardGiftItem(
    val pointName: String?,
    val imageUrl: String?,
    val point: Int,
    val isEnough: Boolean,
    val rewardGiftClickListener: View.OnClickListener,
    val barcode: String?,
    val barcodeType: String?,
)
