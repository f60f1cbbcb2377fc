/*
 * Callback for the operation-success popup; invoking it just dismisses that popup.
 */
package app.membercard

import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class DismissOperationSuccessPopupAction(
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
