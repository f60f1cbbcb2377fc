/*
 * Bundles the point balance and expiry data, a page of transactions, and the total transaction
 * count. The count is stored as given, not derived from the list's size.
 */
package jaltadex;

import com.torlanix.data.model.brivanor.TotalBalancePointData;

import java.util.List;

public class LoyaltyPointData {
    public TotalBalancePointData pointData;// 紅利點數有效日期
    public List<LoyaltyPointTransaction> transactions;// 點數記錄
    public int transactionCount = 0; // 點數記錄總筆數

    public LoyaltyPointData(TotalBalancePointData pointData, List<LoyaltyPointTransaction> transactions, int transactionCount) {
        this.pointData = pointData;
        this.transactions = transactions;
        this.transactionCount = transactionCount;
    }
}
