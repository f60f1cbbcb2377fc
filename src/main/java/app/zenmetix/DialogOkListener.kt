package app.zenmetix

import android.content.DialogInterface

/** OK that only closes the dialog; one shared instance serves every dialog. */
class DialogOkListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = DialogOkListener()
    }
}
