package cytero;

/** Layout resource ids of the app, taken from its R class. */
public final class CouponLayouts {
    public static final int coupon_history_item_footer_view = com.torlanix.R.layout.coupon_history_item_footer_view;
    public static final int coupon_history_item_line_view = com.torlanix.R.layout.coupon_history_item_line_view;
}
