/*
 * A callback that, when invoked, unlocks the given passcode screen with biometrics.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment

class WalletScreenCloseLambda(val screen: PasscodeFragment) : () -> Unit
    by { PasscodeFragment.unlockWithBiometrics(screen) }
