package couponres;

/** String resource ids of the app, taken from its R class. */
public final class CouponStringRes {
    public static final int all_coupon_redeemed = com.torlanix.R.string.all_coupon_redeemed;
    public static final int coupon_point_exchange_list_point_exchange = com.torlanix.R.string.coupon_point_exchange_list_point_exchange;
    public static final int coupon_product_detail = com.torlanix.R.string.coupon_product_detail;
    public static final int login_to_view_details = com.torlanix.R.string.login_to_view_details;
}
