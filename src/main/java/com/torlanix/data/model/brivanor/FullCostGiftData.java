package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A gift for reaching a purchase amount within a period.
 */
public class FullCostGiftData {

    public String Title;

    public BigDecimal Threshold;

    public BigDecimal CurrentAmount;

    public TorlanixDate EndDateTime;

    /** The presents the member gets on reaching the threshold. */
    public List<String> WillGetPresents = new ArrayList<>();

    public String getTitle() {
        return Title;
    }

    public BigDecimal getThreshold() {
        return Threshold;
    }

    public BigDecimal getCurrentAmount() {
        return CurrentAmount;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public List<String> getWillGetPresents() {
        return WillGetPresents;
    }

    /** What is still to spend to reach the threshold; nothing once it is reached. */
    public BigDecimal getStillNeedCost() {
        BigDecimal spent = CurrentAmount == null ? BigDecimal.ZERO : CurrentAmount;
        BigDecimal threshold = Threshold == null ? BigDecimal.ZERO : Threshold;
        return threshold.subtract(spent).max(BigDecimal.ZERO);
    }

    public BigDecimal getGiftCount(List<String> presents) {
        return BigDecimal.valueOf(presents == null ? 0 : presents.size());
    }
}
