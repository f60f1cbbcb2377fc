/*
 * Holds one member card's id and name behind two plain getters. PromotionV2Data and Promotion each
 * keep a list of these for a promotion's target tiers.
 */
package com.torlanix.data.model.promotion.v2;

/**
 * A member tier a promotion is for.
 */
public class PromotionTargetMemberTierList {

    public int CrmShopMemberCardId;

    public String CrmShopMemberCardName;

    public int getCrmShopMemberCardId() {
        return CrmShopMemberCardId;
    }

    public String getCrmShopMemberCardName() {
        return CrmShopMemberCardName;
    }
}
