/*
 * Removal action: asks the card manager's view model to remove this card, then dismisses the
 * popup.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class RemoveCardAction(private val fragment: MemberCardManagerFragment, private val card: MemberCardItem, private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.removeCard(card)
        popup.dismiss()
    }
}
