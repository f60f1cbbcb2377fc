/*
 * Starts card deletion by recording the chosen card on the shared view model, then pushing a
 * passcode screen whose destination argument names DeleteCreditCard.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.CreditCardAction
import com.garravio.sdk.wallet.CreditCardManageFragment2
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeFragment

internal class DeleteCreditCardNavigation(
    private val fragment: CreditCardManageFragment2,
    private val card: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() {
        val creditCardViewModel = fragment.creditCardViewModel
        // Set before navigation, so the selection is already in place when the passcode screen is
        // added to the back stack via AddStack.
        creditCardViewModel.selectedCardId = card.uuid
        val activity = fragment.requireActivity()
        val passcodeFragment = PasscodeFragment()
        val bundle = Bundle().apply {
            putString("passcode.destination", CreditCardAction.DeleteCreditCard.name)
        }
        activity.showFragment(passcodeFragment, bundle, NavigationAction2.AddStack)
    }
}
