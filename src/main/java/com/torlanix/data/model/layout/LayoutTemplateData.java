/*
 * Holds one block of a layout, picture or text, with its display settings, prices and link target.
 * It extends GsonParcelable, so it crosses a Bundle as its JSON, and each getter returns its field
 * unchanged.
 */
package com.torlanix.data.model.layout;

import com.torlanix.data.model.gson.GsonParcelable;
import java.math.BigDecimal;

/**
 * A picture or text block of a layout with its link target.
 */
public class LayoutTemplateData extends GsonParcelable {

    /**
     * Parcelable needs this CREATOR; it reads back the JSON that GsonParcelable.writeToParcel
     * wrote, so every public field, TargetInfo included, survives the trip.
     */
    public static final Creator<LayoutTemplateData> CREATOR = GsonParcelable.creator(LayoutTemplateData.class);

    public String Act;

    public String Color;

    public String DisplayDef;

    public String Link;

    /**
     * Order, PicHeight and PicWidth are ints and stay 0 when nothing sets them.
     */
    public int Order;

    public int PicHeight;

    public int PicWidth;

    public String PicUrl;

    /**
     * Price and SuggestPrice are BigDecimal, so amounts keep their decimal digits exactly.
     */
    public BigDecimal Price;

    public BigDecimal SuggestPrice;

    public String SalePageId;

    public String Title;

    public String SlaveTitle;

    public TargetInfo TargetInfo;

    public String getAct() {
        return Act;
    }

    public String getColor() {
        return Color;
    }

    public String getDisplayDef() {
        return DisplayDef;
    }

    public String getLink() {
        return Link;
    }

    public int getOrder() {
        return Order;
    }

    public int getPicHeight() {
        return PicHeight;
    }

    public int getPicWidth() {
        return PicWidth;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getSuggestPrice() {
        return SuggestPrice;
    }

    public String getSalePageId() {
        return SalePageId;
    }

    public String getTitle() {
        return Title;
    }

    public String getSlaveTitle() {
        return SlaveTitle;
    }

    public TargetInfo getTargetInfo() {
        return TargetInfo;
    }

    /**
     * What the block opens: TargetType (SalePage, Category, Url ...) and its id.
     */
    public static class TargetInfo {
        /**
         * TargetId is text even when it names a sale page or category id.
         */
        public String TargetType;
        public String TargetId;
        public String TargetProperty;

        public String getTargetType() {
            return TargetType;
        }

        public String getTargetId() {
            return TargetId;
        }
    }
}
