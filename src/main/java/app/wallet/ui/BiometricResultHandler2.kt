/*
 * Handles a biometric result on the passcode screen. Success opens a ResultCodes fragment with
 * PopStackAndAdd; any other result shows an error dialog whose action performs that same
 * navigation, so both outcomes end on ResultCodes.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.ResultCodes

class BiometricResultHandler2(
    private val fragment: PasscodeFragment
): (BiometricResult) -> Unit {

    override fun invoke(result: BiometricResult) {
        // Only the exact Success value takes this branch; every other BiometricResult falls
        // through to the error dialog.
        if (result == BiometricResult.Success) {
            fragment.requireActivity().showFragment(
                fragment = ResultCodes(),
                navigationAction = NavigationAction2.PopStackAndAdd,
                tag = ResultCodes::class.java.name
            )
        } else {
            // The dialog passes null as its first argument and uses the encryption-failure string
            // as its message.
            fragment.showErrorDialog(
                null,
                message = fragment.getString(R.string.biometrics_encrypt_fail),
                action = BiometricSuccessNavigator(fragment)
            )
        }
    }

}
