package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A promotion a sale page takes part in: its type and discount type, period and audience.
 */
public class Promotion {

    public int PromotionId;

    public String Name;

    public TypeDef typeDef;

    public DiscountTypeDef discountTypeDef;

    public boolean IsPromotionEngine;

    public TorlanixDate startDateTime;

    public TorlanixDate endDateTime;

    public String targetRegionTypeDef;

    /** The member tiers the promotion is for; empty when it is for everyone. */
    public java.util.List<com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList> promotionTargetMemberTierList = new java.util.ArrayList<>();

    public int getPromotionId() {
        return PromotionId;
    }

    public String getName() {
        return Name;
    }

    public boolean isPromotionEngine() {
        return IsPromotionEngine;
    }

    public enum TypeDef {
        Discount, ReachPrice, ReachQty, FreeGift, Bundle, Unknown
    }

    public enum DiscountTypeDef {
        ByPrice, ByPercent, FreeGift, Bundle, Unknown
    }
}
