package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/**
 * A condition to keep a tier: Type (TradesSum, OneDayTradesSum) and amount.
 */
public class MemberRenewCondition {

    public String Type;

    public BigDecimal Value;
}
