package couponres;

/** Drawable resource ids of the app, taken from its R class. */
public final class CouponDrawableRes {
    public static final int coupon_common_button_bg = com.torlanix.R.drawable.coupon_common_button_bg;
    public static final int coupon_invalid_btn_bg = com.torlanix.R.drawable.coupon_invalid_btn_bg;
}
