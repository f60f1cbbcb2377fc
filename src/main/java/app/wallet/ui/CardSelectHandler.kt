/*
 * Passes each selected id to setCountdownLabel on the fragment's stateViewModel.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardManageFragment

internal class CardSelectHandler(
    private val fragment: CreditCardManageFragment
) : Function1<Long, Unit> {

    override fun invoke(id: Long) {
        fragment
            .stateViewModel
            .setCountdownLabel(id)
    }
}
