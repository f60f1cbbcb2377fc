/*
 * Adapts a Long callback into a call that passes the value to the fragment view model's
 * setResendLabel.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardManageFragment

class AmountChangeHandler(
    private val owner: CreditCardManageFragment
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        owner.stateViewModel.setResendLabel(value)
    }
}
