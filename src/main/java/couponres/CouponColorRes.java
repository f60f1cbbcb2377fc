package couponres;

/** Colour resource ids of the app, taken from its R class. */
public final class CouponColorRes {
    public static final int cms_color_white = com.torlanix.R.color.cms_color_white;
}
