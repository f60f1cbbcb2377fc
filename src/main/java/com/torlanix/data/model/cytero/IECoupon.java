package com.torlanix.data.model.cytero;

import java.math.BigDecimal;

/**
 * An e-coupon the member holds or may take.
 */
public interface IECoupon {

    boolean isOnline();

    boolean isOffline();

    boolean isHasNormalCoupon();

    boolean isExchangeLocation();

    BigDecimal getCyteRoMaxDiscountLimit();

    BigDecimal getDiscountPrice();

    double getDiscountPercent();

    String getDiscountTypeDef();

    /** The store the coupon is exchanged at; null when it has none. */
    Integer getExchangeLocationId();
}
