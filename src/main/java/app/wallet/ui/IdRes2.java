/*
 * View id constants for the wallet screens, used to find toolbars, progress bars, compose hosts,
 * dialog buttons, settings entries and pages inside inflated layouts. A lookup by one of these ids
 * returns a view only when the inflated layout gave that same id to one of its views. Being
 * compile-time constants, the values are inlined into every caller, so changing one here affects
 * only recompiled code.
 */
package app.wallet.ui;

public final class IdRes2 {
    public static final int activate_success_description = 2131361909;
    public static final int activate_success_exit = 2131361910;
    public static final int activate_success_page = 2131361911;
    public static final int activate_success_title = 2131361912;
    public static final int activate_success_toolbar = 2131361913;
    public static final int add_credit_card_toolbar = 2131361932;
    /**
     * The entry row, its switch and its title each have their own id, so code that toggles the
     * switch must look up biometrics_entry_switch rather than the row.
     */
    public static final int biometrics_entry = 2131362048;
    public static final int biometrics_entry_switch = 2131362049;
    public static final int biometrics_entry_title = 2131362050;
    public static final int bottom_sheet_compose = 2131362081;
    public static final int bottom_sheet_progressbar = 2131362082;
    public static final int check_icon = 2131362195;
    public static final int confirm_desc = 2131362321;
    public static final int confirm_image = 2131362323;
    public static final int confirm_title = 2131362324;
    public static final int content_fragment = 2131362334;
    public static final int credit_card_entry = 2131362492;
    public static final int credit_card_entry_arrow = 2131362493;
    public static final int credit_card_entry_description = 2131362494;
    public static final int credit_card_entry_title = 2131362495;
    public static final int credit_card_manage_compose = 2131362496;
    public static final int credit_card_manage_progressbar = 2131362497;
    public static final int credit_card_manage_toolbar = 2131362498;
    public static final int description = 2131362571;
    /**
     * The two dialog buttons have separate ids; swapping them would wire a handler to the wrong
     * button.
     */
    public static final int dialog_negative_btn = 2131362604;
    public static final int dialog_positive_btn = 2131362605;
    public static final int dialog_verify_sms_progressbar = 2131362606;
    public static final int end_icon = 2131362681;
    public static final int forget_passcode_entry = 2131362840;
    /**
     * icon_jcb, icon_master and icon_visa here are view ids whose values differ from the
     * same-named DrawableRes2 drawables, 2131362935 against 2131231498 for icon_jcb, so each must
     * come from the class that matches its use.
     */
    public static final int icon_jcb = 2131362935;
    public static final int icon_master = 2131362936;
    public static final int icon_visa = 2131362942;
    public static final int manage_compose = 2131363278;
    public static final int manage_progressbar = 2131363279;
    public static final int manage_toolbar = 2131363280;
    public static final int modify_passcode_entry = 2131363500;
    public static final int next_step = 2131363576;
    public static final int open_installment_banks = 2131363655;
    public static final int open_installment_title = 2131363656;
    public static final int open_instalment_description = 2131363657;
    public static final int open_instalment_negative_btn = 2131363658;
    public static final int open_instalment_positive_btn = 2131363659;
    public static final int open_instalment_toolbar = 2131363660;
    public static final int pass_code_page = 2131363699;
    public static final int pass_code_progressbar = 2131363700;
    public static final int pass_code_toolbar = 2131363701;
    public static final int passcode_compose = 2131363702;
    public static final int passcode_progressbar_layer = 2131363703;
    /**
     * Declaration order has no effect here; panel_separator sits after the passcode ids though its
     * value is lower, and only the value counts in a lookup.
     */
    public static final int panel_separator = 2131363693;
    public static final int progressbar = 2131363893;
    public static final int restricted_description = 2131364144;
    public static final int restricted_image = 2131364145;
    public static final int restricted_title = 2131364146;
    public static final int restricted_toolbar = 2131364147;
    public static final int settings_panel = 2131364410;
    public static final int settings_toolbar = 2131364412;
    public static final int start_icon = 2131364726;
    public static final int stored_value_entry = 2131364759;
    public static final int stored_value_entry_arrow = 2131364760;
    public static final int stored_value_entry_description = 2131364761;
    public static final int stored_value_entry_title = 2131364762;
    /**
     * title and title_text are distinct ids; a view tagged with one is not found by the other.
     */
    public static final int title = 2131364857;
    public static final int title_text = 2131364861;
    public static final int toolbar = 2131364863;
    public static final int verify_compose = 2131364976;
    public static final int verify_progressbar = 2131364977;
    public static final int verify_toolbar = 2131364979;
    public static final int wallet_desc = 2131365058;
    public static final int wallet_title = 2131365059;
    /**
     * DrawableRes2 also has a wallet_welcome, holding 2131231763; this value, 2131365060, is the
     * view id and serves only for lookups.
     */
    public static final int wallet_welcome = 2131365060;
    public static final int webview = 2131365064;
    public static final int welcome_page = 2131365071;
}
