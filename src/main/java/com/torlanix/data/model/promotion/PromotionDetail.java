/*
 * Carries one promotion's detail block next to a list of its target sale pages and a separate
 * total count. TotalSize is not derived from the list's size, so the two can differ.
 */
package com.torlanix.data.model.promotion;

import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.data.model.gson.TorlanixDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A promotion's rules and one page of its sale pages.
 */
public class PromotionDetail extends GsonParcelable {

    /**
     * Android reads this static CREATOR to rebuild the object from a Parcel;
     * GsonParcelable.creator builds it for this class.
     */
    public static final Creator<PromotionDetail> CREATOR = GsonParcelable.creator(PromotionDetail.class);

    public Detail PromotionDetail;

    public ArrayList<com.torlanix.data.model.salepage.SalePageShort> TargetSalePageList;

    public int TotalSize;

    public static class Detail {
        public int PromotionId;
        public String Title;
        public String Detail;
        public List<String> Rules;
        public TorlanixDate StartTime;
        public TorlanixDate EndTime;
    }
}
