/*
 * A dialog button listener whose behaviour is fixed by its ClickType, whatever button was pressed.
 * NO_OP leaves the dialog open, while GO_TO_LOGIN and DISMISS both just dismiss it. The companion
 * holds one shared instance per type.
 */
package app.zenmetix

import android.content.DialogInterface

class DialogClickListener(private val type: ClickType) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            ClickType.NO_OP -> {}
            ClickType.GO_TO_LOGIN -> {
                dialog.dismiss()
            }

            ClickType.DISMISS -> {
                dialog.dismiss()
            }
        }
    }

    companion object {
        val NO_OP = DialogClickListener(ClickType.NO_OP)
        val GO_TO_LOGIN = DialogClickListener(ClickType.GO_TO_LOGIN)
        val DISMISS = DialogClickListener(ClickType.DISMISS)
    }

    enum class ClickType {
        NO_OP,
        GO_TO_LOGIN,
        DISMISS,
    }
}
