package jaltadex

import com.torlanix.data.model.brivanor.LoyaltyPointTransactionList
import io.reactivex.functions.Function

/** Maps a further page of the point history to rows. */
class LoyaltyPointTransactionMapper(private val manager: LoyaltyPointManager) :
    Function<LoyaltyPointTransactionList, List<LoyaltyPointTransaction>> {

    override fun apply(list: LoyaltyPointTransactionList): List<LoyaltyPointTransaction> =
        manager.toTransactions(list)
}
