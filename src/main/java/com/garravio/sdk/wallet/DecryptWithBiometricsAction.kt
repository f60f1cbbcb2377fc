/*
 * Callback that runs PasscodeFragment's biometric unlock on the held fragment.
 */
package com.garravio.sdk.wallet

internal class DecryptWithBiometricsAction(private val fragment: PasscodeFragment) : () -> Unit {
    override fun invoke() {
        PasscodeFragment.unlockWithBiometrics(fragment)
    }
}
