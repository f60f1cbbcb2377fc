/*
 * Shows an ErrorDialogFragment2 with the system error description under the tag "wallet.error";
 * ClickHandler sets this as its options sheet's listener.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.WalletCardFragment

internal class ErrorDialogLambda(private val host: WalletCardFragment) : () -> Unit {
  override operator fun invoke() {
    val dialog = ErrorDialogFragment2()
    dialog.message = host.getString(StringResources.error_dialog_system_description)
    dialog.show(host.requireActivity().supportFragmentManager, "wallet.error")
  }
}
