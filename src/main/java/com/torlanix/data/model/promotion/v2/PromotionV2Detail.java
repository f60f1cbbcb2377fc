/*
 * Wraps a reply's return code and message around one PromotionV2Data, and is parcelable so the
 * whole reply can travel in a Parcel.
 */
package com.torlanix.data.model.promotion.v2;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * A promotion.
 */
public class PromotionV2Detail extends GsonParcelable {

    /**
     * Android's Parcel creator for this class, built by GsonParcelable.creator.
     */
    public static final Creator<PromotionV2Detail> CREATOR = GsonParcelable.creator(PromotionV2Detail.class);

    public String ReturnCode;

    public String Message;

    public PromotionV2Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public PromotionV2Data getData() {
        return Data;
    }
}
