package pointtransferlist

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** Closes the transfer confirmation popup without transferring. */
class PopupDismissAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
