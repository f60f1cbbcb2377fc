/*
 * On any exception, wipes the stored biometric keys in both the session and the key store, then
 * reports ResetBiometrics to onResult.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult

class BiometricErrorHandler(
    private val biometricHelper: BiometricAuthenticatorImpl,
    private val onResult: (result: BiometricResult) -> Unit
) : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        (biometricHelper.session as BiometricHelper).clearStoredKeys()
        (biometricHelper.keyStore as KeyStore).deleteKey()
        onResult(BiometricResult.ResetBiometrics)
    }
}
