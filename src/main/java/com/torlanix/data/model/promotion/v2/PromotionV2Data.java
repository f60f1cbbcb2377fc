/*
 * Holds one promotion's id, name, description, period, type strings, flags, target member tiers
 * and rule sentences. It is parcelable, so it can be passed between Android components. Each
 * getter returns its field unchanged, and the lists and dates are null when they were never set.
 */
package com.torlanix.data.model.promotion.v2;

import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.data.model.gson.TorlanixDate;
import java.util.List;

/**
 * A promotion: name, period, type and discount type, rules.
 */
public class PromotionV2Data extends GsonParcelable {

    /**
     * Android reads this static CREATOR to rebuild the object from a Parcel;
     * GsonParcelable.creator makes it for this class.
     */
    public static final Creator<PromotionV2Data> CREATOR = GsonParcelable.creator(PromotionV2Data.class);

    public int PromotionId;

    public String Name;

    public String Description;

    public TorlanixDate StartDateTime;

    public TorlanixDate EndDateTime;

    /**
     * Type and discount type stay plain strings here, unlike Promotion, which holds them as enums.
     */
    public String TypeDef;

    public String DiscountTypeDef;

    public boolean IsRegular;

    public boolean HasExcludedSalePage;

    /**
     * Left null when unset; nothing here turns a missing list into an empty one.
     */
    public List<PromotionTargetMemberTierList> PromotionTargetMemberTierList;

    /** The promotion's rules, one sentence each (e.g. "Buy 3, get 10% off"). */
    public List<String> Rules;

    public int getPromotionId() {
        return PromotionId;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public TorlanixDate getStartDateTime() {
        return StartDateTime;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public String getTypeDef() {
        return TypeDef;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public boolean isRegular() {
        return IsRegular;
    }

    /**
     * Named after the field HasExcludedSalePage, hence isHas rather than has.
     */
    public boolean isHasExcludedSalePage() {
        return HasExcludedSalePage;
    }

    public List<PromotionTargetMemberTierList> getPromotionTargetMemberTierList() {
        return PromotionTargetMemberTierList;
    }

    public List<String> getRules() {
        return Rules;
    }
}
