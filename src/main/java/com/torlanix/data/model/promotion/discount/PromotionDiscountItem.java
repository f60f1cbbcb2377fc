package com.torlanix.data.model.promotion.discount;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A promotion shown in the member zone.
 */
public class PromotionDiscountItem {

    public int id;

    public String name;

    public TorlanixDate startDateTime;

    public TorlanixDate endDateTime;

    public String linkUrl;

    public boolean isPromotionEngine;

    /** The promotion applies in stores only. */
    public boolean isStoreOnlyPromotion;

    public int getPromotionId() {
        return id;
    }
}
