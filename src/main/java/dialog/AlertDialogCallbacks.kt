package dialog

import android.content.DialogInterface

/** Button handlers shared by plain alert dialogs. */
object AlertDialogCallbacks {
    /** Only closes the dialog. */
    @JvmField
    val dismiss = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
