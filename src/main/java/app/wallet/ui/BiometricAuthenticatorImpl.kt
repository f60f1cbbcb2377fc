/*
 * Encrypts the user's password behind a strong-biometric prompt and keeps the result for later
 * use. The constructor sets up a BiometricHelper with the prompt text, the biometric manager, a
 * main-thread executor and a preferences file for this uuid. It also turns canAuthenticate into a
 * setup status. authenticate checks the key store first: only a valid key leads to a prompt.
 * Invalidated keys or bad parameters report ResetBiometrics instead. The remaining methods read or
 * clear what the helper stores.
 */
package app.wallet.ui

import android.content.Context
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.KeyValidity
import com.garravio.sdk.wallet.SetupResult
import javax.crypto.Cipher

class BiometricAuthenticatorImpl(
  activity: FragmentActivity,
  uuid: String
) : BiometricAuthenticator {
  val keyStore = KeyStore()
  private val biometricHelper = BiometricHelper(uuid).apply {
    promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(activity.getString(StringResources.biometrics_prompt_title))
        .setNegativeButtonText(activity.getString(StringResources.cancel))
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        .build()
    biometricManager = BiometricManager.from(activity.applicationContext)
    executor = ContextCompat.getMainExecutor(activity)
    // The file name includes the uuid, so each user's stored ciphertext and IV are kept apart from
    // every other user's.
    prefs = activity.applicationContext.getSharedPreferences(
        "payment.sdk.bios-$uuid",
        Context.MODE_PRIVATE
    )
    // Unlisted results keep the previous status.
    status = when (biometricManager!!.canAuthenticate(
        BiometricManager.Authenticators.BIOMETRIC_STRONG
    )) {
      BiometricManager.BIOMETRIC_SUCCESS -> SetupResult.Success
      BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> SetupResult.TemporaryError
      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
      BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> SetupResult.DeviceNotSupported
      BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
      BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
      BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> SetupResult.NeedUserSetting
      else -> null
    } ?: status
  }

  override fun authenticate(
    activity: FragmentActivity,
    password: String,
    onResult: (BiometricResult) -> Unit
  ) {
    // Validity values other than the three listed do nothing, so onResult is never called for
    // them.
    when (keyStore.keyValidity()) {
      // Prompt errors reach onResult through ResultMapper. On onSucceedButError the key is deleted
      // before ResetBiometrics is reported, so a fresh key is needed next time.
      KeyValidity.Valid -> biometricHelper.authenticate(
          activity = activity,
          cipher = Cipher.getInstance(
              KeyProperties.KEY_ALGORITHM_AES + "/"
                  + KeyProperties.BLOCK_MODE_CBC + "/"
                  + KeyProperties.ENCRYPTION_PADDING_PKCS7
          ).apply {
            // The cipher is initialised before the prompt. With no IV supplied, CBC encryption
            // generates one here, and it is read back as cipher.iv after success.
            init(Cipher.ENCRYPT_MODE, keyStore.secretKey())
          },
          onError = ResultMapper(onResult)::invoke,
          onSucceedButError = {
            keyStore.deleteKey()
            onResult(BiometricResult.ResetBiometrics)
          },
          onSucceed = {
            it.cipher?.also { cipher ->
              cipher.doFinal(password.toByteArray())
                  ?.also { encrypted -> biometricHelper.saveKeyBytes("bio.k1", encrypted) }
              // The IV is stored next to the ciphertext under bio.k2 because decrypting bio.k1
              // needs it.
              cipher.iv?.also { iv -> biometricHelper.saveKeyBytes("bio.k2", iv) }
              // Success is reported only when the prompt result carries a cipher. If the cipher is
              // null, the caller gets no callback at all.
              onResult(BiometricResult.Success)
            }
          }
      )
      KeyValidity.KeyPermanentlyInvalidated,
      KeyValidity.InvalidAlgorithmParameter -> onResult(BiometricResult.ResetBiometrics)
      else -> Unit
    }
  }

  /**
   * A stored key is judged only by the presence of ciphertext under bio.k1; the IV is not checked.
   */
  override fun hasStoredKey(): Boolean = biometricHelper.loadKeyBytes("bio.k1") != null
  override fun clearKey() = biometricHelper.clearStoredKeys()
  override fun isReady(): Boolean = biometricHelper.status == SetupResult.Success
  override fun getStatus(): SetupResult = biometricHelper.getStatus()

  /**
   * The prompt and the stored bytes, for callers that decrypt with them.
   */
  val session: Biometrics get() = biometricHelper
}
