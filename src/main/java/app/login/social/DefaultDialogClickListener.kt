/*
 * Any button dismisses the dialog that reported the click; a null dialog does nothing.
 */
package app.login.social

import android.content.DialogInterface

/** Closes a login message dialog. */
class DefaultDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        /**
         * The listener is stateless, so one shared instance can serve any dialog.
         */
        @JvmField
        val INSTANCE = DefaultDialogClickListener()
    }
}
