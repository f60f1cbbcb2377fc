/*
 * Builds and shows AlertDialogs. showDialog assembles the title, message and up to two buttons,
 * and the other three methods pass fixed labels through to it. A null or empty title or message is
 * left out, and a button is added only when its click listener is non-null. A button whose label
 * is null or empty falls back to the ok or cancel string. Whether any buttons are present decides
 * if the dialog can be cancelled, as described inside showDialog.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import loginres.LoginStringRes;

import app.bootstrap.StringRes2;

import formatter.BankListFormatter;

public class DialogUtils {

    /**
     * For General dialog.
     */
    public static void showDialog(Context context, String title, String msg, String positiveBtnName, DialogInterface.OnClickListener onPositiveBtnClickListener,
                                  String negativeBtnName, DialogInterface.OnClickListener onNegativeBtnClickListener,
                                  DialogInterface.OnCancelListener onCancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!BankListFormatter.isNullOrEmpty(title)) {
            builder.setTitle(title);
        }
        if (!BankListFormatter.isNullOrEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (onPositiveBtnClickListener != null) {
            // Example: a listener with label "" gets the ok string as its label, while a label
            // with a null listener shows no button.
            builder.setPositiveButton(BankListFormatter.isNullOrEmpty(positiveBtnName) ? context.getString(StringRes2.ok) : positiveBtnName, onPositiveBtnClickListener);
        }
        if (onNegativeBtnClickListener != null) {
            builder.setNegativeButton(BankListFormatter.isNullOrEmpty(negativeBtnName) ? context.getString(StringRes2.cancel) : negativeBtnName, onNegativeBtnClickListener);
        }
        // Not cancelable while a button is shown, so back press and outside touch do not close it;
        // only a button does. With both click listeners null, no button is shown, so it stays
        // cancelable.
        builder.setCancelable(onPositiveBtnClickListener == null && onNegativeBtnClickListener == null);
        builder.show();
    }

    /**
     * For show message.
     */
    public static void showOkDialog(Context context, String msg, DialogInterface.OnClickListener onOkBtnClickListener) {
        // Passes no negative listener, so at most the ok button appears. With a null
        // onOkBtnClickListener the dialog has no buttons, stays cancelable and shows only the
        // message.
        showDialog(context,
                "",
                msg,
                context.getString(StringRes2.ok),
                onOkBtnClickListener,
                "",
                null,
                null);
    }

    /**
     * 登入跳轉
     */
    public static void showLoginProcessDialog(Context context, String title, String msg, DialogInterface.OnClickListener onOkBtnClickListener,
                                              DialogInterface.OnClickListener onCancelBtnClickListener) {
        // Either listener may be null to drop that button. While at least one button is shown,
        // only a button can close the dialog.
        showDialog(context,
                title,
                msg,
                context.getString(LoginStringRes.login_process_confirm),
                onOkBtnClickListener,
                context.getString(LoginStringRes.login_process_cancel),
                onCancelBtnClickListener,
                null);
    }

    /**
     * 忘記密碼尋求協助
     */
    public static void showForgetPasswordDialog(Context context, String title, String msg, DialogInterface.OnClickListener onOkBtnClickListener,
                                                DialogInterface.OnClickListener onCancelBtnClickListener) {
        // Same shape as showLoginProcessDialog, with the forgotten-password yes and no labels on
        // the two buttons.
        showDialog(context,
                title,
                msg,
                context.getString(LoginStringRes.login_password_forget_passwd_yes),
                onOkBtnClickListener,
                context.getString(LoginStringRes.login_password_forget_passwd_no),
                onCancelBtnClickListener,
                null);
    }
}
