package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

/** Closes the "points moved" popup and reloads the cards, whose points have changed. */
class TransferPointSuccessAction(
    private val fragment: MemberCardManagerFragment,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
        popup.dismiss()
    }
}
