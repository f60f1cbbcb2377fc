/*
 * Adapts a BiometricResult callback into a PasscodeScreen handler, converting each screen through
 * BiometricResult.fromErrorType before passing it on.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.PasscodeScreen

class ResultMapper(private val callback: (BiometricResult) -> Unit) : (PasscodeScreen) -> Unit {
  override fun invoke(screen: PasscodeScreen) = callback(BiometricResult.fromErrorType(screen))
}
