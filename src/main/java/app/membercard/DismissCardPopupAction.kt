/*
 * Popup action whose only effect is dismissing the given NormalCustomPopup.
 */
package app.membercard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissCardPopupAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
