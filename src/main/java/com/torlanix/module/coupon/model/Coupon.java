/*
 * Coupon model that can only be created through its Builder. The Builder's private constructor
 * copies the builder's fields into public, mutable fields. The builder defaults give zero
 * BigDecimals, an empty offline code, a used count of zero and an empty location list, so these
 * start non-null. The classification methods pass couponCode, storeText or discountTypeDef to the
 * CouponTypes and DiscountTypes helpers and combine the answers. The IECoupon getters return
 * fields directly, except getCyteRoMaxDiscountLimit, which turns null into zero.
 */
package com.torlanix.module.coupon.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.cytero.MemberTierLevel;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.service.CouponTypes;
import com.torlanix.module.coupon.ui.use.offline.wrapper.OfflineWrapper;

import cytero.DiscountTypes;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Model Coupon
 */
public class Coupon implements IECoupon {

    static {
        new Coupon.Builder().build();
    }

    public String title;

    public BigDecimal discountPrice;

    public String couponCode;

    @Nullable
    public Integer exchangeLocationId;

    public enum CouponStatus {
        USED, // 已使用
        COLLECTED, // 已領取
        EXCHANGED,
        AVAILABLE, // 可領取
        FIRST_DOWNLOAD_NOT_QUALIFIED, // 會員搶券不合格
        FIRST_DOWNLOAD_DEVICE_COLLECTED, // 已搶過券的裝置
        NO_MORE_COUPONS, // 優惠券已經被領完
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,     // 顯示點數兌換優惠券按鈕
        POINT_NOT_ENOUGH,       // 點數不足
        COUPON_CANNOT_GET_POINT_INFO, // 優惠券無法取得點數資訊

        PRE_LOAD, // 尚未回來點數兌換券資訊
        UNQUALIFIED,
        UNKNOWN
    }

    /**
     * Copied unchanged from the builder, which never sets a default, so status is null rather than
     * UNKNOWN unless a caller sets it.
     */
    public CouponStatus status;

    public double discountAmount;

    public double discountPercent;

    public String discountTypeDef;

    @Nullable
    public LocationListDataList locationList;

    public String exchangeText;

    public String exchangeTitle;

    public String storeText;

    public String storeNameText;

    public String minimumSpend;

    @Override
    public boolean isOnline() {
        return online;
    }

    public boolean online;

    @Override
    public boolean isOffline() {
        return offline;
    }

    public boolean offline;

    @Override
    public boolean isHasNormalCoupon() {
        return hasNormalCoupon;
    }

    public boolean hasNormalCoupon;

    public long limitCount;

    /**
     * Non-null by default because the builder starts it as an empty list.
     */
    @NonNull
    public List<String> limitLocations;

    public BigDecimal cyteRoMaxDiscountLimit;

    public String cyteRoMaxDiscountLimitText;

    /**
     * Boxed here but a primitive long in the builder, so a built coupon always has a non-null
     * exchangeCount, 0 when unset.
     */
    public Long exchangeCount;

    public String couponId;

    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        // A null limit reads as zero through the interface: a coupon built with
        // cyteRoMaxDiscountLimit set to null returns BigDecimal.ZERO, while the field itself stays
        // null.
        return this.cyteRoMaxDiscountLimit == null ? BigDecimal.ZERO : this.cyteRoMaxDiscountLimit;
    }

    public int quantity;

    public CouponTypes.UseTimeType useTimeType;

    public long id;

    /** The member's own copy of the coupon, once one is issued (0: none). */
    public long slaveId;

    /**
     * discount limit.
     */
    public BigDecimal discountLimit;

    /**
     * These initializers are overwritten in the constructor by the builder's values, which default
     * to the same 0 and empty string.
     */
    public int usedCount = 0;

    public String offlineCode = "";

    public int exchangePoint;

    public int pointNeeded;

    public String imageUrl;

    @Override
    public boolean isExchangeLocation(){
        return isExchangeLocation;
    }

    public boolean isExchangeLocation;


    /**
     * Is this coupon PointExchange.
     */
    public boolean isPointExchange;

    public TorlanixDate startDate;

    public TorlanixDate endDate;

    public TorlanixDate useStartDate;

    public TorlanixDate useEndDate;

    public boolean isExpired;

    public String description;

    public boolean hasMemberTier;

    public List<MemberTierLevel> memberTierLevels;

    public Integer sortOrder;

    public OfflineWrapper offlineWrapper;

    /**
     * Plain reference assignment, so lists, dates and the offline wrapper are shared with the
     * builder, not copied. Fields not assigned here, such as locationList and slaveId, keep their
     * Java defaults of null and 0.
     */
    private Coupon(Builder builder) {
        title = builder.title;
        discountPrice = builder.discountPrice;
        couponCode = builder.couponCode;
        startDate = builder.startDate;
        endDate = builder.endDate;
        useStartDate = builder.useStartDate;
        useEndDate = builder.useEndDate;
        id = builder.id;
        cyteRoMaxDiscountLimitText = builder.cyteRoMaxDiscountLimitText;
        minimumSpend = builder.minimumSpend;
        couponId = builder.couponId;
        quantity = builder.quantity;
        cyteRoMaxDiscountLimit = builder.cyteRoMaxDiscountLimit;
        storeText = builder.storeText;
        limitCount = builder.limitCount;
        hasNormalCoupon = builder.hasNormalCoupon;
        status = builder.status;
        discountLimit = builder.discountLimit;
        isExpired = builder.isExpired;
        online = builder.online;
        offline = builder.offline;
        discountAmount = builder.discountAmount;
        discountPercent = builder.discountPercent;
        discountTypeDef = builder.discountTypeDef;
        description = builder.description;
        isPointExchange = builder.isPointExchange;
        exchangeText = builder.exchangeText;
        exchangeTitle = builder.exchangeTitle;
        exchangeCount = builder.exchangeCount;
        usedCount = builder.usedCount;
        offlineCode = builder.offlineCode;
        exchangePoint = builder.exchangePoint;
        pointNeeded = builder.pointNeeded;
        imageUrl = builder.imageUrl;
        exchangeLocationId = builder.exchangeLocationId;
        // The builder field is named isExchangeLocationFlag, but it fills isExchangeLocation.
        isExchangeLocation = builder.isExchangeLocationFlag;
        useTimeType = builder.useTimeType;
        limitLocations = builder.limitLocations;
        hasMemberTier = builder.hasMemberTier;
        memberTierLevels = builder.memberTierLevels;
        sortOrder = builder.sortOrder;
        storeNameText = builder.storeNameText;
        offlineWrapper = builder.offlineWrapper;
    }


    /**
     * True when either storeText or couponCode counts as an online-usable type for CouponTypes;
     * one match is enough.
     */
    public boolean isOnlineUsable() {
        if (CouponTypes.isOnlineUsableType(storeText)
                || CouponTypes.isOnlineUsableType(couponCode)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isStoreLimited() {
        // storeText decides alone whenever it is non-null, even if couponCode is store-limited;
        // couponCode is checked only when storeText is null.
        if (CouponTypes.isStoreLimitedType(storeText == null ? couponCode : storeText)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPercentOrPriceDiscount() {
        // Covers both the percent and the price discount families; isFixedPercentDiscount and
        // isPriceDiscount use the separate fixed-type checks instead.
        return DiscountTypes.isPercentType(discountTypeDef) || DiscountTypes.isPriceType(discountTypeDef);
    }

    public boolean isCodeRestricted() {
        // couponCode is tested first, then storeText; a match on either makes the coupon
        // code-restricted.
        if (CouponTypes.isCodeRestrictedType(couponCode) || CouponTypes.isCodeRestrictedType(storeText)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is this coupon fixed percent?
     */
    public boolean isFixedPercentDiscount() {
        return DiscountTypes.isFixedPercentType(discountTypeDef);
    }

    public boolean isLimitedByCode() {
        // Uses CouponTypes.isCodeLimitedType, a different check from the one in isCodeRestricted,
        // and applies it to both couponCode and storeText.
        return CouponTypes.isCodeLimitedType(couponCode) || CouponTypes.isCodeLimitedType(storeText);
    }

    /**
     * Is this coupon fixed price?
     */
    public boolean isPriceDiscount() {
        return DiscountTypes.isFixedPriceType(discountTypeDef);
    }

    /**
     * Is this coupon a normal coupon?
     */
    public boolean isNormalCoupon() {
        // Only couponCode is consulted, never storeText, and the hasNormalCoupon field plays no
        // part. A code that is not special, not store-limited and not code-restricted makes the
        // coupon normal.
        String code = couponCode;
        return !CouponTypes.isSpecialType(code) && !CouponTypes.isStoreLimitedType(code)
                && !CouponTypes.isCodeRestrictedType(code);
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public double getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public String getDiscountTypeDef() {
        return discountTypeDef;
    }

    @Override
    @Nullable
    public Integer getExchangeLocationId(){
        return exchangeLocationId;
    }

    /**
     * Callers assign the public fields directly and then call build(); the constructor only sets
     * the non-null defaults.
     */
    public static final class Builder {

        public Builder() {
            // The chained assignment gives all three BigDecimal fields the same ZERO constant.
            // BigDecimal is immutable, so sharing it does not link their values.
            this.discountPrice = discountLimit = cyteRoMaxDiscountLimit = BigDecimal.ZERO;
            this.usedCount = 0;
            this.offlineCode = "";
            // Collections.emptyList is immutable, so callers must assign a new list rather than
            // add to this one.
            this.limitLocations = Collections.emptyList();
        }

        public Coupon build() {
            return new Coupon(this);
        }

        public String title;

        public TorlanixDate endDate;

        public BigDecimal discountPrice;

        public String couponCode;

        public long id;

        public List<MemberTierLevel> memberTierLevels;

        public boolean hasMemberTier;

        public String exchangeTitle;

        public long limitCount;

        @NonNull
        public List<String> limitLocations;

        public String storeText;

        public TorlanixDate useEndDate;

        public CouponTypes.UseTimeType useTimeType;

        public TorlanixDate useStartDate;

        public String minimumSpend;

        public TorlanixDate startDate;

        public String couponId;

        public boolean offline;

        public int quantity;

        public BigDecimal discountLimit;

        public int exchangePoint;

        public boolean isExpired;

        public boolean online;

        public int pointNeeded;

        public double discountPercent;

        public double discountAmount;

        public String discountTypeDef;

        public String description;

        public boolean isSynced;

        public String imageUrl;

        public String name;

        public boolean isNew;

        public CouponStatus status;

        public int count;

        public String subtitle;

        public boolean isDeleted;

        public boolean isUsed;

        public String remark;

        public String extra;

        public int priority;

        public int position;

        public boolean isLoaded;

        public String codeText;

        public boolean isPublic;

        public Integer rank;

        public boolean isPointExchange;

        public String exchangeText;

        /**
         * A primitive, so it is 0 when unset; it is boxed when copied into Coupon.exchangeCount.
         */
        public long exchangeCount;

        public int usedCount;

        public String offlineCode;

        public boolean hasNormalCoupon;

        public BigDecimal cyteRoMaxDiscountLimit;

        public String cyteRoMaxDiscountLimitText;

        public Integer sortOrder;

        public String barcode;

        @Nullable
        public Integer exchangeLocationId;

        public boolean isExchangeLocationFlag;

        public OfflineWrapper offlineWrapper;

        public String storeNameText;

    }

}
