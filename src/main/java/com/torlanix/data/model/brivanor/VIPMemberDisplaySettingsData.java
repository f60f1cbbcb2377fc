package com.torlanix.data.model.brivanor;

/**
 * Which parts of the member zone the shop shows.
 */
public class VIPMemberDisplaySettingsData {

    /** Null when the shop has not set it. */
    public Boolean IsShowVipMemberInfo;

    public boolean IsShowTotalTradesSum;

    public boolean IsShowTierTradesSum;

    public boolean IsEnableEVoucher;

    public boolean IsInfoSecurityEnable;

    public boolean IsShowPointExchangeCyteRo;

    public boolean isEnableMembershipCard;

    public boolean isShowPointSwapEntry;
}
