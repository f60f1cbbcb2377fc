/*
 * Re-exposes string resource ids from the app's R class as public constants under the same names,
 * so the ids can be reached through loginres. The class holds only these fields.
 */
package loginres;

/** String resource ids of the app, taken from its R class. */
public final class LoginStringRes {
    /**
     * Fields are kept in alphabetical order of their names; a new field needs its string defined
     * in the app's R class first, or the line will not compile.
     */
    public static final int fa_login_method_facebook = com.torlanix.R.string.fa_login_method_facebook;
    public static final int fa_login_method_line = com.torlanix.R.string.fa_login_method_line;
    public static final int fa_login_method_phone = com.torlanix.R.string.fa_login_method_phone;
    public static final int fa_login_method_shop_account = com.torlanix.R.string.fa_login_method_shop_account;
    public static final int fa_login_status_finish = com.torlanix.R.string.fa_login_status_finish;
    /**
     * The title and message of one dialog share this prefix and belong together.
     */
    public static final int line_login_already_link_dialog_message = com.torlanix.R.string.line_login_already_link_dialog_message;
    public static final int line_login_already_link_dialog_title = com.torlanix.R.string.line_login_already_link_dialog_title;
    public static final int login_checksum_nextstep = com.torlanix.R.string.login_checksum_nextstep;
    public static final int login_fb_checksum_completed = com.torlanix.R.string.login_fb_checksum_completed;
    public static final int login_fb_next_tip = com.torlanix.R.string.login_fb_next_tip;
    public static final int login_fb_phonecheck_nextstep = com.torlanix.R.string.login_fb_phonecheck_nextstep;
    public static final int login_main_cellphone_format_error_tip = com.torlanix.R.string.login_main_cellphone_format_error_tip;
    public static final int login_main_fbbtn = com.torlanix.R.string.login_main_fbbtn;
    public static final int login_main_login_and_register = com.torlanix.R.string.login_main_login_and_register;
    /**
     * A no and yes pair named for the same forget_passwd prompt.
     */
    public static final int login_password_forget_passwd_no = com.torlanix.R.string.login_password_forget_passwd_no;
    public static final int login_password_forget_passwd_yes = com.torlanix.R.string.login_password_forget_passwd_yes;
    public static final int login_process_cancel = com.torlanix.R.string.login_process_cancel;
    public static final int login_process_confirm = com.torlanix.R.string.login_process_confirm;
    /**
     * Three description variants, for coupon and point, coupon only and point only, sit beside the
     * popup's single title.
     */
    public static final int member_present_popup_coupon_and_point_description = com.torlanix.R.string.member_present_popup_coupon_and_point_description;
    public static final int member_present_popup_coupon_description = com.torlanix.R.string.member_present_popup_coupon_description;
    public static final int member_present_popup_point_description = com.torlanix.R.string.member_present_popup_point_description;
    public static final int member_present_popup_title = com.torlanix.R.string.member_present_popup_title;
    /**
     * Despite its camelCase name this is a string resource like the rest.
     */
    public static final int routingLoginMainFragment = com.torlanix.R.string.routingLoginMainFragment;
    public static final int user_login_success = com.torlanix.R.string.user_login_success;
}
