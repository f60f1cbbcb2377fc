/*
 * Holds the total point balance, the earliest-expiring entry and the per-expiry list, plus a tab
 * flag. TotalBalancePoint starts at zero and PointList starts empty, so a fresh object reads as no
 * points, while EarliestExpirationPoint starts null.
 */
package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's point balance and the points by expiry date.
 */
public class TotalBalancePointData {

    public BigDecimal TotalBalancePoint = BigDecimal.ZERO;

    public LoyaltyPointInfo EarliestExpirationPoint;

    public List<LoyaltyPointInfo> PointList = new ArrayList<>();

    public boolean IsPointHistoryTabBarEnabled;

    public BigDecimal getTotalBalancePoint() {
        return TotalBalancePoint;
    }

    public LoyaltyPointInfo getEarliestExpirationPoint() {
        return EarliestExpirationPoint;
    }

    public List<LoyaltyPointInfo> getPointList() {
        return PointList;
    }

    public boolean isPointHistoryTabBarEnabled() {
        return IsPointHistoryTabBarEnabled;
    }
}
