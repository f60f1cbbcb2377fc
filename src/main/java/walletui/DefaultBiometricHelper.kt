package walletui

import app.wallet.ui.BiometricAuthenticator

/** Biometric unlock for the wallet: it is on while [authenticator] holds an encrypted passcode. */
class DefaultBiometricHelper(val authenticator: BiometricAuthenticator) {

    fun isEnabled(): Boolean = authenticator.hasStoredKey()

    /** Turns biometric unlock off by dropping the stored key. */
    fun disable() = authenticator.clearKey()
}
