package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;
import java.math.BigDecimal;

/**
 * A gift for reaching a purchase amount within a period.
 */
public class FullCostGiftData {

    public String Title;

    public BigDecimal Threshold;

    public BigDecimal CurrentAmount;

    public TorlanixDate EndDateTime;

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
}
