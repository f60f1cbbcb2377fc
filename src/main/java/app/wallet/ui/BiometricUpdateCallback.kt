package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.WalletFragment

/**
 * After a passcode reset, hands on whether the new passcode could be stored for biometric unlock,
 * and refreshes the page's biometric state.
 */
class BiometricUpdateCallback(
    private val onResult: (Boolean) -> Unit,
    private val host: WalletFragment,
    private val authenticator: BiometricAuthenticator,
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        onResult(result == BiometricResult.Success)
        host.sharedViewModel.setLoading(authenticator.hasStoredKey())
    }
}
