/*
 * Runs an AndroidX BiometricPrompt flow and keeps key bytes as Base64 strings in
 * SharedPreferences. Its status, prefs, executor and promptInfo are assigned after construction.
 * authenticate needs executor to be set and shows the prompt only when status is
 * SetupResult.Success. The key-byte methods throw while prefs is null, and getStatus throws while
 * status is null. Authentication errors are mapped to PasscodeScreen values and passed to the
 * caller's callbacks.
 */
package app.wallet.ui

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeScreen
import com.garravio.sdk.wallet.SetupResult
import java.util.concurrent.Executor
import javax.crypto.Cipher

internal class BiometricHelper(
    val uuid: String
) : Biometrics {
    /**
     * Stays null until it is assigned. getStatus throws while it is null, and authenticate does
     * nothing unless it equals Success.
     */
    internal var status: SetupResult? = null
    var prefs: SharedPreferences? = null
    internal var biometricManager: BiometricManager? = null
    internal lateinit var executor: Executor
    internal lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Removes every entry in prefs, not only entries written by saveKeyBytes. Does nothing when
     * prefs is null.
     */
    override fun clearStoredKeys() {
        prefs?.edit()?.clear()?.apply()
    }

    override fun authenticate(
        activity: FragmentActivity,
        cipher: Cipher,
        onError: (PasscodeScreen) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
    ) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Groups error codes into five PasscodeScreen values. For example, ERROR_TIMEOUT
                // gives Current and ERROR_LOCKOUT gives Lockout. A code outside these lists
                // returns without calling onError.
                val error = when (errorCode) {
                    BiometricPrompt.ERROR_HW_UNAVAILABLE,
                    BiometricPrompt.ERROR_NO_SPACE,
                    BiometricPrompt.ERROR_CANCELED,
                    BiometricPrompt.ERROR_VENDOR,
                    BiometricPrompt.ERROR_HW_NOT_PRESENT -> PasscodeScreen.Permanent

                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                    BiometricPrompt.ERROR_TIMEOUT -> PasscodeScreen.Current

                    BiometricPrompt.ERROR_LOCKOUT,
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> PasscodeScreen.Lockout

                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> PasscodeScreen.Cancel

                    BiometricPrompt.ERROR_NO_BIOMETRICS,
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> PasscodeScreen.UserSettings

                    // Any other error code is ignored.
                    else -> return
                }
                onError(error)
            }

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                // The try also wraps onSucceed, so an exception thrown by the caller's handler
                // reaches onSucceedButError. A result with no CryptoObject calls neither callback.
                try {
                    result.cryptoObject?.let {
                        onSucceed(it)
                    }
                } catch (ex: Exception) {
                    onSucceedButError(ex)
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }
        }
        // Building the prompt reads the lateinit executor, which throws if it is unassigned, even
        // when status would block authentication.
        val p = BiometricPrompt(activity, executor, callback)
        // When status is not Success, no prompt appears and no callback ever fires.
        if (status == SetupResult.Success) {
            p.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }

    /**
     * Writes data as Base64 under key with an asynchronous apply. Throws IllegalArgumentException
     * when prefs is unset.
     */
    fun saveKeyBytes(key: String, data: ByteArray) {
        prefs?.let {
            val base64 = Base64.encodeToString(data, Base64.DEFAULT)
            it.edit().putString(key, base64).apply()
        } ?: throw IllegalArgumentException("did you init Biometrics yet?")
    }

    /**
     * Returns null when key is absent. Base64.decode throws IllegalArgumentException on a
     * malformed stored value.
     */
    fun loadKeyBytes(key: String): ByteArray? {
        prefs?.let {
            val base64 = it.getString(key, null)

            return base64?.let { b64 -> Base64.decode(b64, Base64.DEFAULT) }
        } ?: throw IllegalArgumentException("did you Biometrics yet?")
    }

    override fun getStatus(): SetupResult {
        return status ?: throw IllegalArgumentException("biometrics should be init first!")
    }
}
