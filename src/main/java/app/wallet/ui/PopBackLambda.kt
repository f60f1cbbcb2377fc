/*
 * Callback that, when invoked, triggers back-press handling in the passcode fragment's activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment

internal class PopBackLambda(private val fragment: PasscodeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
