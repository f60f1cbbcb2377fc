/*
 * Runs the host activity's back-press dispatcher when invoked, acting like a system back press.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment

class BackPressAction(private val fragment: PasscodeFragment):() -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
