/*
 * Picks where to go after the passcode reset dialog is dismissed, based on the lock view model's
 * isFromRestricted flag, and treats null flow data as false. Restricted flows pop the stack and
 * add WalletErrorHostFragment with no arguments. Other flows replace the screen with
 * PasscodeFragment and pass it the destinationWithCode name.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garravio.sdk.wallet.NavigationAction2 as NavigationAction
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.ManageWalletFragment as WalletErrorHostFragment
import com.garravio.sdk.wallet.WalletFragment

internal class NavigateAfterBackLambda(
  private val host: WalletFragment,
  private val backCallback: OnBackPressedCallback
) : () -> Unit {
  override operator fun invoke() {
    val destination = host.lockViewModel.flowData?.isFromRestricted ?: false
    val bundle = if (destination) {
      null
    } else {
      // Once disabled, the callback no longer intercepts back presses after PasscodeFragment
      // replaces this screen.
      backCallback.isEnabled = false
      Bundle().apply {
        putString("passcode.destination", host.lockViewModel.flowData?.destinationWithCode?.name)
      }
    }

    val screen = if (destination) {
      WalletErrorHostFragment()
    } else {
      PasscodeFragment()
    }

    val navAction = if (destination) {
      NavigationAction.PopStackAndAdd
    } else {
      NavigationAction.Replace
    }

    host.requireActivity().showFragment(
      fragment = screen,
      bundle = bundle,
      navigationAction = navAction
    )
  }
}
