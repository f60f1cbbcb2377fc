package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

/**
 * The second button of the "card bound" popup: makes the new [card] the default instead of
 * [currentDefaultCard], then closes the popup.
 */
class SetDefaultCardAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem,
    private val currentDefaultCard: MemberCardItem?,
    private val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {
    override fun invoke() {
        if (currentDefaultCard?.code != card.code) {
            fragment.viewModel.setDefaultCard(card.code)
        }
        popup.dismiss()
    }
}
