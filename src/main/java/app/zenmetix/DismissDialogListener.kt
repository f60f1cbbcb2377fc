/*
 * Dialog click listener that dismisses whichever dialog it is attached to.
 */
package app.zenmetix

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
