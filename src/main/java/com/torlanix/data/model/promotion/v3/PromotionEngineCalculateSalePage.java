package com.torlanix.data.model.promotion.v3;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * A promotion-engine promotion that applies to a sale page.
 */
public class PromotionEngineCalculateSalePage extends GsonParcelable {

    public static final Creator<PromotionEngineCalculateSalePage> CREATOR = GsonParcelable.creator(PromotionEngineCalculateSalePage.class);

    public int PromotionId;

    public String Name;

    public String Label;
}
