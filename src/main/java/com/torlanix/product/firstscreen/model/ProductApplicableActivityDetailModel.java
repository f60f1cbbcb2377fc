/*
 * Carries one offer that applies to a product (a promotion, a gift or a CyteRo entry) as a display
 * item, built from one of three source records and passable between Android components as a
 * Parcelable. Each source constructor runs the source text through PriceFormatHelper.format into
 * name, stores the caller's label and sets type and id. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order.
 */
package com.torlanix.product.firstscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.product.MyPointDateItem;

import price.PriceFormatHelper;

public class ProductApplicableActivityDetailModel implements MyPointDateItem, Parcelable {
    public String name;

    @NonNull
    public String label = "";

    @Nullable
    public String picUrl;

    public int sellingQty = 0;

    public long id;

    /**
     * Each source constructor sets this; it is null only when a parcel carried -1.
     */
    @Nullable
    public ActivityType type = null;

    public boolean promotionEngine = false;

    public enum ActivityType {
        Promotion, Gift, CyteRo
    }

    public ProductApplicableActivityDetailModel(CyteRoDetail cyteRoDetail, @NonNull String label) {
        this.name = PriceFormatHelper.format(cyteRoDetail.CyteroWording);
        this.label = label;
        this.type = ActivityType.CyteRo;
        this.id = cyteRoDetail.Id;
    }

    public ProductApplicableActivityDetailModel(Promotion promotion, @NonNull String label) {
        this.name = PriceFormatHelper.format(promotion.getName());
        this.label = label;
        this.type = ActivityType.Promotion;
        this.id = promotion.getPromotionId();
        this.promotionEngine = promotion.isPromotionEngine();
    }

    public ProductApplicableActivityDetailModel(SalePageGift salePageGift, @NonNull String label) {
        this.name = PriceFormatHelper.format(salePageGift.Title);
        this.label = label;
        this.picUrl = "https:" + salePageGift.PicUrl;
        this.sellingQty = salePageGift.SellingQty;
        this.type = ActivityType.Gift;
        this.id = salePageGift.SalePageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, label, picUrl,
     * sellingQty, type, id.
     */
    public ProductApplicableActivityDetailModel(Parcel in) {
        this.name = in.readString();
        this.label = in.readString();
        this.picUrl = in.readString();
        this.sellingQty = in.readInt();
        // The type travels as its enum ordinal, with -1 standing for null; Gift is written as 1,
        // so reordering the enum constants would change what a parcel already written decodes to.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ActivityType.values()[tmpType];
        this.id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeString(this.picUrl);
        dest.writeInt(this.sellingQty);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeLong(this.id);
    }

    public static final Creator<ProductApplicableActivityDetailModel> CREATOR = new Creator<ProductApplicableActivityDetailModel>() {
        @Override
        public ProductApplicableActivityDetailModel createFromParcel(Parcel source) {
            return new ProductApplicableActivityDetailModel(source);
        }

        @Override
        public ProductApplicableActivityDetailModel[] newArray(int size) {
            return new ProductApplicableActivityDetailModel[size];
        }
    };
}
