package app.zenmetix

import android.content.DialogInterface

/** OK that only closes the dialog. */
object DialogOkListener : DialogInterface.OnClickListener {
    @JvmField
    val INSTANCE = this

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
