/*
 * Holds string resource ids for this package's coupon history texts. Each field takes the id of
 * the same-named com.torlanix.R.string entry; the texts themselves stay in the app's resources, so
 * this class carries no wording of its own.
 */
package cytero;

/** String resource ids of the app, taken from its R class. */
public final class CouponStrings {
    public static final int coupon_history_expired = com.torlanix.R.string.coupon_history_expired;
    public static final int coupon_history_footer_updatetime = com.torlanix.R.string.coupon_history_footer_updatetime;
    /**
     * The next four ids differ only by the use source in their names.
     */
    public static final int coupon_history_use_source_app = com.torlanix.R.string.coupon_history_use_source_app;
    public static final int coupon_history_use_source_location = com.torlanix.R.string.coupon_history_use_source_location;
    public static final int coupon_history_use_source_location_for_gift_coupon = com.torlanix.R.string.coupon_history_use_source_location_for_gift_coupon;
    public static final int coupon_history_use_source_web = com.torlanix.R.string.coupon_history_use_source_web;
    public static final int coupon_history_used = com.torlanix.R.string.coupon_history_used;
}
