package couponres;

/** View id resource ids of the app, taken from its R class. */
public final class CouponIdRes {
    public static final int coupon_list_item_title = com.torlanix.R.id.coupon_list_item_title;
}
