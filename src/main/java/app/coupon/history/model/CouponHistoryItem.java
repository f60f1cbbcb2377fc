package app.coupon.history.model;

/**
 * A row of the coupon history: 0 a coupon, 1 the line between two coupons, 2 the footer.
 */
public class CouponHistoryItem {

    public static final int TYPE_COUPON = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_FOOTER = 2;

    private final int viewType;

    public CouponHistoryItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
