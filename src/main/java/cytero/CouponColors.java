package cytero;

/** Colour resource ids of the app, taken from its R class. */
public final class CouponColors {
    public static final int cms_color_black_40 = com.torlanix.R.color.cms_color_black_40;
}
