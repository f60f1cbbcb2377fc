/*
 * Holds store and online purchase sums as BigDecimal, both starting at zero so a fresh object sums
 * to nothing, with the last update time kept as unparsed text.
 */
package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/**
 * The member's purchase totals in stores and online.
 */
public class TradesInfo {

    public BigDecimal LocationTradesSum = BigDecimal.ZERO;

    public BigDecimal MobileTradesSum = BigDecimal.ZERO;

    public String LastTradesDataUpdatedDateTime;

    public BigDecimal getLocationTradesSum() {
        return LocationTradesSum;
    }

    public BigDecimal getMobileTradesSum() {
        return MobileTradesSum;
    }

    public String getLastTradesDataUpdatedDateTime() {
        return LastTradesDataUpdatedDateTime;
    }
}
