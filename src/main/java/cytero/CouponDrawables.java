package cytero;

/** Drawable resource ids of the app, taken from its R class. */
public final class CouponDrawables {
    public static final int coupon_history_timepoint_gray = com.torlanix.R.drawable.coupon_history_timepoint_gray;
}
