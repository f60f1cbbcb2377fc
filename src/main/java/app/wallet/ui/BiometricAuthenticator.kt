package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.SetupResult

/**
 * Keeps the passcode encrypted behind the user's biometrics.
 */
interface BiometricAuthenticator {
    /**
     * Encrypts password after a biometric check and stores it; onResult tells how it went.
     */
    fun authenticate(activity: FragmentActivity, password: String, onResult: (BiometricResult) -> Unit)

    fun hasStoredKey(): Boolean

    fun clearKey()

    fun isReady(): Boolean

    fun getStatus(): SetupResult
}
