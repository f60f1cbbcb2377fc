/*
 * Success confirmation action: it refreshes the card manager's view model first, then dismisses
 * the success popup.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class CardManagerOperationSuccessAction(private val fragment: MemberCardManagerFragment, private val popup: MemberCardOperationSuccessPopup) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
        popup.dismiss()
    }
}
