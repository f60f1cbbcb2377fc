/*
 * When invoked, builds a biometric authenticator for the shared view model's user and checks its
 * status. On Success it authenticates with the passcode and passes the outcome to
 * BiometricEncryptResultLambda. Any other status shows an error dialog whose dismissal runs
 * ResendAction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.SetupResult

internal class PasscodeCheckAction(private val fragment: BiometricSetupFragment, private val passcode: String) : () -> Unit {
    override fun invoke() {
        val authenticator =
            BiometricAuthenticatorImpl(fragment.requireActivity(), fragment.sharedViewModel.user.uuid)
        when (authenticator.getStatus()) {
            SetupResult.Success -> {
                authenticator.authenticate(
                    fragment.requireActivity(),
                    passcode,
                    BiometricEncryptResultLambda(fragment, authenticator),
                )
            }
            else -> {
                val error = fragment.getString(R.string.biometrics_encrypt_fail)
                val errorDialog = ErrorDialogFragment2()
                errorDialog.message = error
                // Dismissing the error sends the fragment to its pop-stack screen through
                // ResendAction.
                errorDialog.setDismissListener(ResendAction(fragment))
                errorDialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                // The loading flag is set to whatever hasStoredKey reports.
                fragment.sharedViewModel.setLoading(authenticator.hasStoredKey())
            }
        }
    }
}
