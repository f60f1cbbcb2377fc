/*
 * Pairs an expiry date with the point balance that expires on it; the balance is kept as a
 * BigDecimal, so fractional points stay exact.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;
import java.math.BigDecimal;

/**
 * Points expiring on one date.
 */
public class LoyaltyPointInfo {

    public TorlanixDate ExpireDate;

    public BigDecimal BalancePoint;

    public TorlanixDate getExpireDate() {
        return ExpireDate;
    }

    public BigDecimal getBalancePoint() {
        return BalancePoint;
    }
}
