/*
 * After a passcode reset, shows a confirmation dialog and opens ResultCodes when the dialog is
 * dismissed. The boolean only controls whether an extra biometrics-failure message is shown.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment2
import com.garravio.sdk.wallet.WalletTokenFragment

class PasscodeResetHandler(
    private val fragment: PasscodeFragment2
): (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        val confirmDialog = WalletTokenFragment().apply {
            title = fragment.getString(R.string.passcode_reset_success)
            // The title is set in both cases; a false flag also adds the failure message.
            if (!success) {
                message = fragment.getString(R.string.passcode_reset_biometrics_fail)
            }
            // Dismissal runs ResetSuccessNavigator whatever the flag was, so both outcomes
            // continue to ResultCodes.
            dismissListener = ResetSuccessNavigator(fragment)
        }
        confirmDialog.show(
            fragment.requireActivity().supportFragmentManager,
            "wallet.confirm"
        )
    }

}
