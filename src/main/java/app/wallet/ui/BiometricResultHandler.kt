/*
 * Turns a biometric decryption result into UI on the passcode fragment. A temporary failure offers
 * a retry dialog, while reset, setup, lockout and general errors show an error dialog and update
 * the loading flag. Other results are ignored.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.DecryptWithBiometricsAction
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.WalletHomeFragment

internal class BiometricResultHandler(
    private val fragment: PasscodeFragment,
    private val helper: BiometricAuthenticator
) : (BiometricResult) -> Unit {

    override fun invoke(result: BiometricResult) {
        when (result) {
            BiometricResult.CurrentError -> {
                val dialog = WalletHomeFragment()
                dialog.title = fragment.getString(R.string.biometrics_fail_title)
                dialog.setDescription(fragment.getString(R.string.biometrics_decrypt_temp_fail_desc))
                // The positive button retries decryption through DecryptWithBiometricsAction; the
                // negative button, labelled for passcode entry, runs DoNothingLambda.
                dialog.setPositiveButton(fragment.getString(R.string.biometrics_decrypt_again), DecryptWithBiometricsAction(fragment))
                dialog.setNegativeButton(fragment.getString(R.string.biometrics_enter_passcode), DoNothingLambda)
                dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.biometrics")
            }
            BiometricResult.ResetBiometrics,
            BiometricResult.NeedUserSetting,
            BiometricResult.Lockout,
            BiometricResult.Error -> {
                fragment.showErrorDialog(
                    fragment.getString(R.string.biometrics_fail_title),
                    fragment.getString(R.string.biometrics_decrypt_fail_desc),
                    action = NoOpAction4
                )
                // Loading follows whether a key is still stored after the failure; this cast
                // requires helper to be a BiometricAuthenticatorImpl.
                fragment.activityViewModel.setLoading((helper as BiometricAuthenticatorImpl).hasStoredKey())
            }
            else -> {
                // do nothing
            }
        }
    }
}
