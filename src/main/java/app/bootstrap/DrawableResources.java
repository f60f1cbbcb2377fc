/*
 * Repeats drawable resource ids from the app's R class under identical names, and a missing
 * resource fails the build. DrawableRes repeats other drawables the same way.
 */
package app.bootstrap;

/** Drawable resource ids of the app, taken from its R class. */
public final class DrawableResources {
    /**
     * Load these with ContextCompat.getDrawable, which applies the context's theme and picks the
     * variant for the current density.
     */
    public static final int bg_facebook_login_btn = com.torlanix.R.drawable.bg_facebook_login_btn;
    public static final int bg_login_thirdparty_btn = com.torlanix.R.drawable.bg_login_thirdparty_btn;
    public static final int bg_quick_checkout_order_info_popup = com.torlanix.R.drawable.bg_quick_checkout_order_info_popup;
    public static final int ic_icon_login_fb = com.torlanix.R.drawable.ic_icon_login_fb;
    public static final int px_marker_full_order_large = com.torlanix.R.drawable.px_marker_full_order_large;
    public static final int px_marker_full_order_normal = com.torlanix.R.drawable.px_marker_full_order_normal;
    public static final int px_marker_large = com.torlanix.R.drawable.px_marker_large;
    public static final int px_marker_normal = com.torlanix.R.drawable.px_marker_normal;
}
