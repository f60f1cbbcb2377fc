package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/**
 * A condition to reach a tier: Type, UpgradeType (TierByTier, DirectUpgrade) and amount.
 */
public class MemberUpgradeCondition {

    public String Type;

    public String UpgradeType;

    public BigDecimal Value;
}
