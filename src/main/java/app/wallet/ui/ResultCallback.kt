/*
 * Reports to onResult whether a biometric attempt succeeded, then sets the host's loading flag
 * from the authenticator's stored-key check; provider must be a BiometricAuthenticatorImpl, or the
 * cast throws.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.PasscodeFragment2

class ResultCallback(
    private val onResult: (Boolean) -> Unit,
    private val host: PasscodeFragment2,
    private val provider: BiometricAuthenticator
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        onResult(result == BiometricResult.Success)
        host.passCodeViewModel.setLoading(
            (provider as BiometricAuthenticatorImpl).hasStoredKey()
        )
    }
}
