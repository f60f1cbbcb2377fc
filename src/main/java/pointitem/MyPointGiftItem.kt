package pointitem

import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * One point cell: [isReached] when the member has that many points, [isAvailable] when a gift costs
 * exactly [number]; [gifts] holds the activity's gifts for a gift cell.
 */
class MyPointGiftItem(
    @JvmField val number: Int,
    val isReached: Boolean,
    val isAvailable: Boolean,
    clickListener: (() -> Unit)?,
    val gifts: List<RewardPointGiftList>?,
) : MyPointItem(1) {

    @JvmField
    val clickAction: Runnable? = clickListener?.let { Runnable(it) }
}
