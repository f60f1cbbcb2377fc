/*
 * Reacts to the result of a biometric encrypt step. On success it goes straight back through the
 * fragment's pop-stack screen. On any other result it shows an error dialog, and dismissing that
 * dialog does the same navigation.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.ErrorDialogFragment2

internal class BiometricEncryptResultLambda(
    val fragment: BiometricSetupFragment,
    val request: BiometricAuthenticator
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        if (result == BiometricResult.Success) {
            fragment.openPopStackScreen()
        } else {
            val dialogError = fragment.getString(StringResources.biometrics_encrypt_fail)

            val confirmDialog = ErrorDialogFragment2()
            confirmDialog.message = dialogError
            confirmDialog.setDismissListener {
                fragment.openPopStackScreen()
            }
            confirmDialog.show(
                fragment.requireActivity().supportFragmentManager,
                "wallet.error"
            )
        }

        // This runs after both branches, before any dialog is dismissed. The cast throws
        // ClassCastException if request is any other BiometricAuthenticator.
        fragment.sharedViewModel.setLoading((request as BiometricAuthenticatorImpl).hasStoredKey())
    }
}
