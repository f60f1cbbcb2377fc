/*
 * Zero-argument action that shows a new ResultCodes fragment in the reset fragment's activity with
 * PopStackAndAdd, tagged with the ResultCodes class name.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeFragment2
import com.garravio.sdk.wallet.ResultCodes

class ResetSuccessNavigator(
    private val fragment: PasscodeFragment2
): () -> Unit {

    override fun invoke() {
        fragment.requireActivity().showFragment(
            fragment = ResultCodes(),
            navigationAction = NavigationAction2.PopStackAndAdd,
            tag = ResultCodes::class.java.name
        )
    }

}
