package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import app.bootstrap.StringRes2

/**
 * The app's plain alert dialogs. A button shows when it has a label or a listener (an empty label
 * falls back to OK / Cancel); a button without a listener just closes the dialog. A null context
 * (a detached fragment) shows nothing.
 */
object DialogHelper {

    /** Title, message and up to two buttons; [onCancel] runs when the dialog is cancelled. */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
        onCancel: DialogInterface.OnCancelListener?,
    ) {
        context ?: return
        build(context, title, message, cancelable, positiveText, positiveListener, negativeText, negativeListener)
            .apply { setOnCancelListener(onCancel) }
            .show()
    }

    /** A message with up to two buttons. */
    @JvmStatic
    fun showDialog(
        context: Context?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
    ) {
        context ?: return
        build(context, null, message, cancelable, positiveText, positiveListener, negativeText, negativeListener).show()
    }

    @JvmStatic
    fun showAlertDialog(
        context: Context?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
    ) = showDialog(context, message, cancelable, positiveText, positiveListener, negativeText, negativeListener)

    @JvmStatic
    fun showConfirmDialog(
        context: Context?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
    ) = showDialog(context, message, cancelable, positiveText, positiveListener, negativeText, negativeListener)

    /** Title and message with OK, which runs [listener]. */
    @JvmStatic
    fun showAlertDialog(context: Context?, title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        context ?: return
        build(context, title, message, true, null, listener ?: DISMISS, null, null).show()
    }

    @JvmStatic
    fun show(context: Context?, title: String?, message: String?, listener: DialogInterface.OnClickListener?) =
        showAlertDialog(context, title, message, listener)

    /** A message with OK, which runs [listener]. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?, listener: DialogInterface.OnClickListener?) =
        showAlertDialog(context, null, message, listener)

    @JvmStatic
    fun showInfo(context: Context?, message: String?, listener: DialogInterface.OnClickListener?) =
        showMessage(context, message, listener)

    /** A question: [positiveText] runs [listener], Cancel closes. */
    @JvmStatic
    fun showConfirm(
        context: Context?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        listener: DialogInterface.OnClickListener?,
    ) {
        context ?: return
        build(context, null, message, cancelable, positiveText, listener, null, DISMISS).show()
    }

    /** Title and message with OK (runs [callbackListener]) and Cancel. */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveText: String? = null,
        callbackListener: DialogInterface.OnClickListener? = null,
    ) {
        context ?: return
        build(context, title, message, true, positiveText, callbackListener ?: DISMISS, null, DISMISS).show()
    }

    /** A message dialog with one button, not yet shown. */
    @JvmStatic
    fun createMessageDialog(
        context: Context,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        listener: DialogInterface.OnClickListener?,
    ): AlertDialog = build(context, null, message, cancelable, positiveText, listener ?: DISMISS, null, null)

    /** A dialog without title that shows [view] as its whole content, not yet shown. */
    @JvmStatic
    fun createDialog(context: Context, view: View): Dialog =
        Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
        }

    private val DISMISS = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

    private fun build(
        context: Context,
        title: String?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setCancelable(cancelable)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (!message.isNullOrEmpty()) builder.setMessage(message)
        if (!positiveText.isNullOrEmpty() || positiveListener != null) {
            builder.setPositiveButton(positiveText.orEmpty().ifEmpty { context.getString(StringRes2.ok) }, positiveListener)
        }
        if (!negativeText.isNullOrEmpty() || negativeListener != null) {
            builder.setNegativeButton(negativeText.orEmpty().ifEmpty { context.getString(StringRes2.cancel) }, negativeListener)
        }
        return builder.create()
    }
}
