package jaltadex

import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import com.torlanix.data.model.brivanor.LoyaltyPointTransactionList
import com.torlanix.data.model.gson.TorlanixDate
import common.ServiceHolder
import java.math.BigDecimal

/**
 * Turns the server's point history into rows. Whether transactions link to their orders comes
 * with the first load and holds for the pages loaded after it.
 */
class LoyaltyPointManager(val service: ServiceHolder) {

    var isTransactionLinkEnabled = false

    fun toTransactions(list: LoyaltyPointTransactionList?): MutableList<LoyaltyPointTransaction> {
        val entries = list?.Data?.List ?: return ArrayList()
        return entries.mapTo(ArrayList()) { entry ->
            var occurType = LoyaltyPointOccurType.from(entry.OccurType)
            // Without order links an order entry is shown like any other entry.
            if (!isTransactionLinkEnabled && occurType == LoyaltyPointOccurType.Transaction) {
                occurType = LoyaltyPointOccurType.OthersTransaction
            }
            LoyaltyPointTransaction(
                entry.Code,
                entry.Date ?: TorlanixDate(),
                entry.Points ?: BigDecimal.ZERO,
                occurType,
                entry.DisplayForOccurType,
                entry.DisplayForOrderId,
                entry.Description,
                entry.DisplayForOccurInfo,
            )
        }
    }

    fun totalCount(list: LoyaltyPointTransactionList?): Int = list?.Data?.TotalCount ?: 0
}
