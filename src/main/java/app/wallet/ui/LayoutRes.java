/*
 * Android layout resource ids as int constants, naming the layouts inflated for the wallet
 * activity, its fragments, its dialogs, a bottom sheet and a simple toolbar.
 */
package app.wallet.ui;

public final class LayoutRes {
    /**
     * Compile-time constants inlined into callers; inflating with an id loads only the layout that
     * holds that value in the app's resource table.
     */
    public static final int activity_wallet = 2131558444;
    public static final int bottom_sheet_add_credit_card = 2131558457;
    public static final int dialog_confirm = 2131558578;
    public static final int dialog_error = 2131558580;
    public static final int dialog_left_right_btn = 2131558584;
    public static final int dialog_verify_sms = 2131558597;
    public static final int fragment_activate_success = 2131558625;
    public static final int fragment_add_credit_card_web = 2131558626;
    public static final int fragment_credit_card_manage = 2131558631;
    public static final int fragment_manage = 2131558638;
    public static final int fragment_open_instalment = 2131558642;
    public static final int fragment_pass_code = 2131558643;
    public static final int fragment_passcode_modify = 2131558644;
    public static final int fragment_restricted = 2131558647;
    public static final int fragment_settings = 2131558649;
    public static final int fragment_verify = 2131558650;
    public static final int fragment_welcome = 2131558651;
    public static final int toolbar_simple = 2131559208;
}
