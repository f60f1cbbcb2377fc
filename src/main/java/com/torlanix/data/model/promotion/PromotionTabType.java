package com.torlanix.data.model.promotion;

/**
 * The kind of a promotion-list tab.
 */
public enum PromotionTabType {
    All, CrmMemberTierTotalPrice, Region
}
