package cytero;

/** View id resource ids of the app, taken from its R class. */
public final class CouponIds {
    public static final int iv_coupon_history_item_footer_circle = com.torlanix.R.id.iv_coupon_history_item_footer_circle;
}
