package app.coupon.history.model;

/** The end of the history, with when it was loaded (epoch milliseconds). */
public class CouponHistoryFooterItem extends CouponHistoryItem {

    public final long updateTime;

    public CouponHistoryFooterItem(long updateTime) {
        super(TYPE_FOOTER);
        this.updateTime = updateTime;
    }
}
