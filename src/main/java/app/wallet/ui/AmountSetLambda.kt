/*
 * Function object that forwards each Long it receives to the host fragment's pager view model as
 * the countdown label.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AddStackFragment

class AmountSetLambda(
    private val walletHost: AddStackFragment
): (Long) -> Unit {

    override fun invoke(p1: Long) {
        walletHost.pagerViewModel.setCountdownLabel(p1)
    }

}
