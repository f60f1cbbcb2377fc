package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageRealTimeData;

import java.math.BigDecimal;
import java.util.List;

/**
 * A sale page as the screens read it: its SalePageV2Info, with status and sold quantity taken
 * from the live data when there is some.
 */
public class SalePageWrapper extends GsonParcelable {

    public static final Creator<SalePageWrapper> CREATOR = GsonParcelable.creator(SalePageWrapper.class);

    /**
     * No sale page.
     */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    public final SalePageV2Info salePageInfo;
    public final SalePageRealTimeData realTimeData;

    public SalePageWrapper(SalePageV2Info salePageInfo) {
        this(salePageInfo, SalePageRealTimeData.EMPTY);
    }

    public SalePageWrapper(SalePageV2Info salePageInfo, SalePageRealTimeData realTimeData) {
        this.salePageInfo = salePageInfo;
        this.realTimeData = realTimeData;
    }

    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    public SalePageV2Info getSalePageV2Info() {
        return salePageInfo;
    }

    private SalePageV2Info.Data data() {
        SalePageV2Info.Data data = salePageInfo == null ? null : salePageInfo.data;
        return data == null ? new SalePageV2Info.Data() : data;
    }

    public int getSalePageId() {
        return data().salePageId;
    }

    public String getTitle() {
        return data().title;
    }

    public String getShopName() {
        return data().shopName;
    }

    public String getShortDescription() {
        return data().shortDescription;
    }

    public String getSubDescript() {
        return data().subDescript;
    }

    public BigDecimal getPrice() {
        return data().price;
    }

    public BigDecimal getSuggestPrice() {
        return data().suggestPrice;
    }

    public BigDecimal getMinPrice() {
        return data().minPrice;
    }

    public BigDecimal getMaxPrice() {
        return data().maxPrice;
    }

    public BigDecimal getMinSuggestPrice() {
        return data().minSuggestPrice;
    }

    public BigDecimal getMaxSuggestPrice() {
        return data().maxSuggestPrice;
    }

    /**
     * The live status when known, else the sale page's own.
     */
    public String getStatusDef() {
        if (realTimeData != null && realTimeData.StatusDef != null) {
            return realTimeData.StatusDef;
        }
        return data().statusDef;
    }

    public int getSoldQty() {
        if (realTimeData != null && realTimeData != SalePageRealTimeData.EMPTY) {
            return realTimeData.SoldQty;
        }
        return data().soldQty;
    }

    public String getServiceTye() {
        return data().serviceTye;
    }

    public String getSoldOutActionType() {
        return data().soldOutActionType;
    }

    public int getShopCategoryId() {
        return data().shopCategoryId;
    }

    public String getShopCategoryText() {
        return data().shopCategoryText;
    }

    public int getLocationId() {
        return data().locationId;
    }

    public int getPrepareDays() {
        return data().prepareDays;
    }

    public String getFreeShippingTag() {
        return data().freeShippingTag;
    }

    public String getTradesOrderListUri() {
        return data().tradesOrderListUri;
    }

    public String getFirstScreenLeadingYoutubeURL() {
        return data().firstScreenLeadingYoutubeURL;
    }

    public String getFirstScreenTailingYoutubeURL() {
        return data().firstScreenTailingYoutubeURL;
    }

    public boolean isHiddenSalePage() {
        return data().isHiddenSalePage;
    }

    public boolean isPointsPayProduct() {
        return data().isPointsPayProduct;
    }

    public boolean isAPPOnlyPromotion() {
        return data().isAPPOnlyPromotion;
    }

    public boolean getCanOverseaShipping() {
        return data().canOverseaShipping;
    }

    public boolean isPurchaseExtra() {
        return data().isPurchaseExtra;
    }

    public boolean getIsPurchaseExtra() {
        return data().isPurchaseExtra;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return data().purchaseExtraAmountThreshold;
    }

    public boolean isShowTradesOrderList() {
        return data().isShowTradesOrderList;
    }

    public boolean isShowSoldQty() {
        return data().isShowSoldQty;
    }

    public boolean isShowStockQty() {
        return data().isShowStockQty;
    }

    public boolean isDisplayExcludeCyteRoDiscount() {
        return data().isDisplayExcludeCyteRoDiscount;
    }

    public boolean isEnableBookingPickupDate() {
        return data().isEnableBookingPickupDate;
    }

    public TorlanixDate getSellingStartDateTime() {
        return data().sellingStartDateTime;
    }

    public TorlanixDate getAvailablePickupStartDateTime() {
        return data().availablePickupStartDateTime;
    }

    public TorlanixDate getAvailablePickupEndDateTime() {
        return data().availablePickupEndDateTime;
    }

    public List<SalePageV2Info.Image> getMainImageList() {
        return data().mainImageList;
    }

    public List<SalePageV2Info.Image> getImageList() {
        return data().imageList;
    }

    public List<SalePageV2Info.Major> getMajorList() {
        return data().majorList;
    }

    public List<SalePageV2Info.SkuProperty> getSKUPropertySetList() {
        return data().skuPropertySetList;
    }

    /**
     * Whether the sale page has SKUs to choose from.
     */
    public boolean hasSKU() {
        List<SalePageV2Info.SkuProperty> skus = data().skuPropertySetList;
        return skus != null && !skus.isEmpty();
    }

    public List<Promotion> getPromotions() {
        return data().promotions;
    }

    public List<SalePageGift> getGifts() {
        return data().gifts;
    }

    public List<SalePageV2Info.PointsPayPair> getPointsPayPairs() {
        return data().pointsPayPairs;
    }

    public List<CyteRoShopCyteRo> getECoupons() {
        return data().eCoupons;
    }

    public List<DisplayTagGroup> getDisplayTagGroups() {
        return data().displayTagGroups;
    }

    public List<String> getPayProfileTypeDefList() {
        return data().payProfileTypeDefList;
    }

    public List<PayProfileType> getPayProfileTypes() {
        return data().payProfileTypes;
    }

    public List<SalePageV2Info.ShippingType> getShippingTypeList() {
        return data().shippingTypeList;
    }

    public List<SalePageV2Info.Installment> getInstallmentList() {
        return data().installmentList;
    }

    /**
     * The type of the sale page's main product.
     */
    public ProductTypeDef getProductType() {
        List<SalePageV2Info.Major> majors = data().majorList;
        return ProductTypeDef.from(majors == null || majors.isEmpty() ? null : majors.get(0).ProductTypeDef);
    }
}
