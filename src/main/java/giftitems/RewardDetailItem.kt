package giftitems

import android.view.View
import com.torlanix.data.model.reward.RewardPointStoreList

/** The head of a point activity's detail list: the activity, its periods, note and stores. */
class RewardDetailItem(
    val pointName: String?,
    val detailDescription: String?,
    val takeTime: String,
    val exchangeTime: String,
    val note: String?,
    val storeLists: List<RewardPointStoreList>?,
    val rewardDetailClickListener: View.OnClickListener,
)
