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

    /** The dashboard offers the member's trades history (orders made in other channels). */
    public boolean isShowOuterTradesHistory;

    /** The member card shows the member's photo, which the member can change. */
    public boolean isShowMemberPhoto;

    /** The member card shows the small card art (and its barcode). */
    public boolean isShowSmallMemberCard;

    public boolean IsShowLoyaltyPointInfo;

    /** The points block shows what the loyalty points are worth in money. */
    public boolean isShowPointsToDollars;

    /** The points block offers choosing the member's favourite store. */
    public boolean IsEnableFavoriteLocation;
}
