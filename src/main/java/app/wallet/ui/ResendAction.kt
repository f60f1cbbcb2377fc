/*
 * Callback that sends the biometric setup fragment to its pop-stack screen.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricSetupFragment

internal class ResendAction(private val fragment: BiometricSetupFragment) : () -> Unit {
    override fun invoke() {
        fragment.openPopStackScreen()
    }
}
