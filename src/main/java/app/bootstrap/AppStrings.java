/*
 * Repeats string resource ids from the app's R class under the same names. Each field holds an id,
 * not text, and a resource missing from R stops the build.
 */
package app.bootstrap;

/** String resource ids of the app, taken from its R class. */
public final class AppStrings {
    /**
     * Resolve an id with getString on a Context. Android picks the translation for the locale
     * current at that moment, so the same id can give different text after a language change.
     */
    public static final int announcement_announce = com.torlanix.R.string.announcement_announce;
    public static final int announcement_closeapp = com.torlanix.R.string.announcement_closeapp;
    public static final int force_logout_confirm = com.torlanix.R.string.force_logout_confirm;
    public static final int notice = com.torlanix.R.string.notice;
    public static final int ok = com.torlanix.R.string.ok;
    public static final int shop_closed = com.torlanix.R.string.shop_closed;
    /**
     * Names are copied as they stand in R, long ones included, so a search for one name finds both
     * places.
     */
    public static final int shop_home_cytero_draw_out_dialog_sub_title = com.torlanix.R.string.shop_home_cytero_draw_out_dialog_sub_title;
    public static final int shop_home_cytero_draw_out_dialog_title = com.torlanix.R.string.shop_home_cytero_draw_out_dialog_title;
    public static final int shop_home_cytero_first_download_dialog_big_title_coupon = com.torlanix.R.string.shop_home_cytero_first_download_dialog_big_title_coupon;
    public static final int shop_home_cytero_first_download_dialog_big_title_ecoupons = com.torlanix.R.string.shop_home_cytero_first_download_dialog_big_title_ecoupons;
    public static final int shop_home_cytero_first_download_dialog_sub_title_v2 = com.torlanix.R.string.shop_home_cytero_first_download_dialog_sub_title_v2;
    public static final int shop_home_cytero_first_download_dialog_title_v3_coupon = com.torlanix.R.string.shop_home_cytero_first_download_dialog_title_v3_coupon;
    public static final int shop_home_dialog_right_btn = com.torlanix.R.string.shop_home_dialog_right_btn;
    public static final int shop_home_dialog_right_btn_draw_out = com.torlanix.R.string.shop_home_dialog_right_btn_draw_out;
}
