/*
 * Decrypts a fixed byte array with the cipher carried by an authenticated
 * BiometricPrompt.CryptoObject and passes the UTF-8 text to a callback.
 */
package app.wallet.ui

import androidx.biometric.BiometricPrompt

class CryptoDecryptCallback(
    private val cipherBytes: ByteArray,
    private val onDecrypted: (String) -> Unit
): (BiometricPrompt.CryptoObject) -> Unit {

    override fun invoke(crypto: BiometricPrompt.CryptoObject) {
        // If the crypto object has no cipher, it returns without calling the callback.
        val cipher = crypto.cipher ?: return
        // Exceptions thrown by doFinal are not caught here and reach the caller.
        val decrypted = String(cipher.doFinal(cipherBytes) ?: return, Charsets.UTF_8)
        onDecrypted(decrypted)
    }

}
