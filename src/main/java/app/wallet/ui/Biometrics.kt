package app.wallet.ui

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeScreen
import com.garravio.sdk.wallet.SetupResult
import javax.crypto.Cipher

/**
 * The biometric prompt and the per-user store of encrypted passcode bytes.
 */
interface Biometrics {
    fun clearStoredKeys()

    /**
     * Shows the prompt for cipher. onError gets the kind of prompt error, onSucceedButError a
     * failure while using the unlocked cipher, onSucceed the unlocked crypto object.
     */
    fun authenticate(
        activity: FragmentActivity,
        cipher: Cipher,
        onError: (PasscodeScreen) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
    )

    fun getStatus(): SetupResult
}
