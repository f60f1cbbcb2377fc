package app.membercard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** Closes the "function under maintenance" popup. */
class DismissMaintenancePopupAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
