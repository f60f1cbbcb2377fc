/*
 * Gives the app's string ids from its R class as constants in one class, so code in other packages
 * refers to the resource here. Each field holds the same int as the R field it names, and is read
 * as a resource id with getString or a Toast.
 */
package app.resources;

/** String resource ids of the app, taken from its R class. */
public final class ErrorStringRes {
    public static final int blur_notify_dialog_cancel_button = com.torlanix.R.string.blur_notify_dialog_cancel_button;
    public static final int blur_notify_dialog_login_button = com.torlanix.R.string.blur_notify_dialog_login_button;
    public static final int dialog_error_title = com.torlanix.R.string.dialog_error_title;
    public static final int in_app_update_downloaded = com.torlanix.R.string.in_app_update_downloaded;
    /**
     * ContactClickListener shows this in a toast when no app can handle the dial intent of a phone
     * contact.
     */
    public static final int no_dialing_function_message = com.torlanix.R.string.no_dialing_function_message;
    public static final int ok = com.torlanix.R.string.ok;
    public static final int scheme_large_picture = com.torlanix.R.string.scheme_large_picture;
    public static final int scheme_shoppingcart_store_list = com.torlanix.R.string.scheme_shoppingcart_store_list;
    public static final int suggest_update_dialog_message = com.torlanix.R.string.suggest_update_dialog_message;
    public static final int suggest_update_dialog_title = com.torlanix.R.string.suggest_update_dialog_title;
    public static final int suggest_update_dialog_update_button = com.torlanix.R.string.suggest_update_dialog_update_button;
}
