package app.coupon.history.model;

import app.data.item.ItemData;

/** A used or expired coupon. */
public class CouponHistoryCouponItem extends CouponHistoryItem {

    public final ItemData data;

    public CouponHistoryCouponItem(ItemData data) {
        super(TYPE_COUPON);
        this.data = data;
    }
}
