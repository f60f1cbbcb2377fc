/*
 * Holds a sale page reply: return code, message and a Data body with the page's text, prices,
 * status, flags and dates. The body also carries lists of images, products, SKUs, promotions,
 * gifts, pay and shipping types and instalments, with small nested types for the entries. It is
 * parcelable, and SalePageWrapper reads it through getters that cover a null body.
 */
package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SalePageGift;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A sale page.
 */
public class SalePageV2Info extends GsonParcelable {

    /**
     * Android reads this static CREATOR to rebuild the object from a Parcel;
     * GsonParcelable.creator makes it for this class.
     */
    public static final Creator<SalePageV2Info> CREATOR = GsonParcelable.creator(SalePageV2Info.class);

    public String returnCode;

    public String message;

    /**
     * Has no initial value, so it may be null; SalePageWrapper then substitutes a default Data.
     */
    public Data data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * An empty Data built with new has zero prices, null strings and empty lists. This is what
     * SalePageWrapper shows when the reply has no body.
     */
    public static class Data {
        public int salePageId;
        public String title;
        public String shopName;
        public String shortDescription;
        public String subDescript;
        /**
         * Prices start at BigDecimal.ZERO, so a page with no price data reads as zero rather than
         * null.
         */
        public BigDecimal price = BigDecimal.ZERO;
        public BigDecimal suggestPrice = BigDecimal.ZERO;
        public BigDecimal minPrice = BigDecimal.ZERO;
        public BigDecimal maxPrice = BigDecimal.ZERO;
        public BigDecimal minSuggestPrice = BigDecimal.ZERO;
        public BigDecimal maxSuggestPrice = BigDecimal.ZERO;
        public String statusDef;
        public String serviceTye;
        public String soldOutActionType;
        public int shopCategoryId;
        public String shopCategoryText;
        public int locationId;
        public int prepareDays;
        public int soldQty;
        public int maxQty;
        public String freeShippingTag;
        public String tradesOrderListUri;
        public String firstScreenLeadingYoutubeURL;
        public String firstScreenTailingYoutubeURL;
        public boolean isHiddenSalePage;
        public boolean isPointsPayProduct;
        public boolean isAPPOnlyPromotion;
        public boolean canOverseaShipping;
        public boolean isPurchaseExtra;
        public boolean isShareToBuy;
        /**
         * Unlike the prices above, this has no initial value, so it is null unless set.
         */
        public BigDecimal purchaseExtraAmountThreshold;
        public boolean isShowTradesOrderList;
        public boolean isShowSoldQty;
        public boolean isShowStockQty;
        public boolean isDisplayExcludeCyteRoDiscount;
        public boolean isEnableBookingPickupDate;
        public TorlanixDate sellingStartDateTime;
        public TorlanixDate availablePickupStartDateTime;
        public TorlanixDate availablePickupEndDateTime;
        /**
         * Each list starts empty, so a Data built with new gives loops and size checks a list to
         * read rather than null.
         */
        public List<Image> mainImageList = new ArrayList<>();
        public List<Image> imageList = new ArrayList<>();
        public List<Major> majorList = new ArrayList<>();
        public List<SkuProperty> skuPropertySetList = new ArrayList<>();
        public List<Promotion> promotions = new ArrayList<>();
        public List<SalePageGift> gifts = new ArrayList<>();
        public List<PointsPayPair> pointsPayPairs = new ArrayList<>();
        public List<CyteRoShopCyteRo> eCoupons = new ArrayList<>();
        public List<DisplayTagGroup> displayTagGroups = new ArrayList<>();
        /**
         * Pay types as plain strings, next to the fuller PayProfileType entries in
         * payProfileTypes. Nothing here keeps the two lists in step.
         */
        public List<String> payProfileTypeDefList = new ArrayList<>();
        public List<PayProfileType> payProfileTypes = new ArrayList<>();
        public List<ShippingType> shippingTypeList = new ArrayList<>();
        public List<Installment> installmentList = new ArrayList<>();
    }

    public static class Image {
        public String PicUrl;
    }

    /**
     * The main product of the sale page: how it ships and whether it is virtual.
     */
    public static class Major {
        public int SaleProductId;
        /** How the product ships: 1 normal, 2 and 5 pre-order, 3 and 6 after some days, 4 on a set date, 7 regular order, 8 partial pickup. */
        public int ShippingTypeDef;
        /**
         * Kept as a string. SalePageWrapper.getProductType turns the first entry's value into a
         * ProductTypeDef, ignoring case and mapping anything else, null included, to Unknown.
         */
        public String ProductTypeDef;
        public String VirtualProductDisplayTypeDef;
        /** The pre-order ship date, and for type 5 the last day of the shipping window. */
        public TorlanixDate ShippingDate;
        public TorlanixDate ShippingEndDate;
        /** Days from order to shipping; null when the shop set none. */
        public Integer ShippingWaitingDays;
        /** The regular order's frequency choices as one line of text. */
        public String OrderFrequencySelectionDesc;
        /** Days the buyer has to pick up the rest of a partial-pickup order; negative means no limit. */
        public int PickupPeriodDays;
    }

    public static class SkuProperty {
        /**
         * A long, the same type as SaleProductSKUId in SalePageRealTimeData.SkuStock.
         */
        public long SaleProductSKUId;
        public String PropertyNameSet;
        public int SellingQty;
        public int StockQty;
        public int OnceQty;
        /** Units in one carton, for partial-pickup products. */
        public int CartonQty;
    }

    /**
     * Pairs a point count with a price under one pointsPayId; pairsPrice has no initial value and
     * is null when unset.
     */
    public static class PointsPayPair {
        public int pointsPayId;
        public int pairsPoints;
        public BigDecimal pairsPrice;
    }

    public static class ShippingType {
        public String ShippingProfileTypeDef;
        public String FeeTypeDef;
        public BigDecimal Fee;
        public String DisplayName;
        public String DisplayString;
        public int Id;
    }

    /**
     * One instalment choice: a display name, the banks offering it (a list that starts empty), and
     * whether it carries interest.
     */
    public static class Installment {
        public String displayName;
        public List<String> bankList = new ArrayList<>();
        public boolean isHasInterest;
    }
}
