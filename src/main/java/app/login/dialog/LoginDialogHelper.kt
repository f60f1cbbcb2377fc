package app.login.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** The login screens' message dialogs. */
object LoginDialogHelper {

    /** A message with a confirm button, and a cancel button when [cancelListener] is given; an empty title shows none. */
    @JvmStatic
    fun showLoginProcessDialog(
        context: Context,
        title: String?,
        message: String?,
        confirmListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.login_process_confirm, confirmListener)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (cancelListener != null) builder.setNegativeButton(R.string.login_process_cancel, cancelListener)
        return builder.show()
    }

    /** Asks a yes/no question, as the forgotten-password prompt does. */
    @JvmStatic
    fun showForgetPasswordDialog(
        context: Context,
        title: String?,
        message: String?,
        yesListener: DialogInterface.OnClickListener?,
        noListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.login_password_forget_passwd_yes, yesListener)
            .setNegativeButton(R.string.login_password_forget_passwd_no, noListener)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        return builder.show()
    }
}
