/*
 * Android drawable resource ids as int constants, naming backgrounds, icons and illustrations that
 * are referenced by id.
 */
package app.wallet.ui;

public final class DrawableRes2 {
    /**
     * Compile-time constants: each use is inlined, so a changed value only takes effect in callers
     * that are recompiled.
     */
    public static final int bg_btn = 2131230840;
    public static final int bg_btn_stoke = 2131230843;
    public static final int bg_dialog = 2131230864;
    public static final int bg_option = 2131230957;
    public static final int bg_settings_panel = 2131231003;
    public static final int creditcard_input = 2131231193;
    public static final int dashed_rounded_border = 2131231196;
    public static final int empty_credit_card = 2131231210;
    public static final int icon_backspace = 2131231389;
    public static final int icon_common_back = 2131231416;
    public static final int icon_common_close = 2131231419;
    public static final int icon_common_fill_select = 2131231422;
    public static final int icon_common_right_tiny = 2131231440;
    public static final int icon_common_select = 2131231442;
    public static final int icon_device_mobile = 2131231473;
    /**
     * icon_jcb, icon_master and icon_visa share names with IdRes2 entries but hold drawable ids
     * with other values, so the two classes cannot be swapped for one another.
     */
    public static final int icon_jcb = 2131231498;
    public static final int icon_master = 2131231514;
    public static final int icon_notyet = 2131231534;
    public static final int icon_plus = 2131231559;
    public static final int icon_qrcode = 2131231563;
    public static final int icon_record = 2131231564;
    public static final int icon_settings = 2131231572;
    public static final int icon_success_page = 2131231600;
    public static final int icon_unionpay = 2131231601;
    public static final int icon_visa = 2131231603;
    public static final int icon_wallet_password = 2131231604;
    public static final int member_card_default = 2131231645;
    public static final int round_check_circle_outline_56 = 2131231723;
    public static final int user_restricted = 2131231761;
    /**
     * wallet_welcome here is a drawable; IdRes2.wallet_welcome holds a different value and is a
     * view id.
     */
    public static final int wallet_welcome = 2131231763;
}
