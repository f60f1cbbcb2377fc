/*
 * When invoked, finishes the passcode fragment's activity with the IllegalUser wallet result code,
 * closing that activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.WalletResult as WalletResultCode

internal class IllegalUserDialogAction(private val fragment: PasscodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(code = WalletResultCode.IllegalUser)
    }
}
