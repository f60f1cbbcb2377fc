package jaltadex

import com.torlanix.data.model.brivanor.LoyaltyPointTransactionList
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import io.reactivex.functions.Function3

/**
 * Joins the balance, the first page of the history and the order-link setting into one
 * [LoyaltyPointData]; the setting is kept by the manager for later pages.
 */
class LoyaltyPointDataCombiner(private val manager: LoyaltyPointManager) :
    Function3<TotalBalancePointReturnCode, LoyaltyPointTransactionList, Boolean, LoyaltyPointData> {

    override fun apply(
        balance: TotalBalancePointReturnCode,
        transactions: LoyaltyPointTransactionList,
        isTransactionLinkEnabled: Boolean,
    ): LoyaltyPointData {
        manager.isTransactionLinkEnabled = isTransactionLinkEnabled
        return LoyaltyPointData(
            balance.data ?: TotalBalancePointData(),
            manager.toTransactions(transactions),
            manager.totalCount(transactions),
        )
    }
}
