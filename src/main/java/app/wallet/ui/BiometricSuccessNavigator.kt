/*
 * Zero-argument action that shows a new ResultCodes fragment in the passcode fragment's activity
 * with PopStackAndAdd, tagged with the ResultCodes class name.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.ResultCodes

class BiometricSuccessNavigator(
    private val fragment: PasscodeFragment
): () -> Unit {

    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this action runs.
        fragment.requireActivity().showFragment(
            fragment = ResultCodes(),
            navigationAction = NavigationAction2.PopStackAndAdd,
            tag = ResultCodes::class.java.name
        )
    }

}
