/*
 * Holds the card's id, name, benefit text, barcode value and barcode type, all read through
 * getters.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * The shop's member card: its benefit text and the member's barcode.
 */
public class VipShopMemberCard extends GsonParcelable {

    /**
     * Android looks up a Parcelable's creator through this public static CREATOR field, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<VipShopMemberCard> CREATOR = GsonParcelable.creator(VipShopMemberCard.class);

    public int Id;

    public String Name;

    public String Benefit;

    public String BarcodeValue;

    public String BarcodeTypeDef;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getBenefit() {
        return Benefit;
    }

    public String getBarcodeValue() {
        return BarcodeValue;
    }

    public String getBarcodeTypeDef() {
        return BarcodeTypeDef;
    }
}
