/*
 * Shows a confirmation dialog after a passcode reset, given whether the biometrics step succeeded.
 * The title always reports success, the biometrics failure message is added only when the flag is
 * false, and dismissing the dialog runs NavigateAfterBackLambda to move on.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.WalletTokenFragment

internal class PasscodeResetLambda(
  private val host: WalletFragment,
  private val backCallback: OnBackPressedCallback
) : Function1<Boolean, Unit> {
  override operator fun invoke(it: Boolean) {
    val dialog = WalletTokenFragment().apply {
      title = this@PasscodeResetLambda.host.getString(StringResources.passcode_reset_success)
      if (!it) {
        message = this@PasscodeResetLambda.host.getString(StringResources.passcode_reset_biometrics_fail)
      }

      dismissListener = NavigateAfterBackLambda(this@PasscodeResetLambda.host, backCallback)
    }

    dialog.show(host.requireActivity().supportFragmentManager, "wallet.confirm")
  }
}
