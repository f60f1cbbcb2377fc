/*
 * Callback that dismisses its NormalCustomPopup and does nothing else.
 */
package app.membercard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissCustomPopupAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
