/*
 * Handles clicks for a WalletCardFragment, with kind choosing the action: kind 0 only reads the
 * host's sdkSettings, and any other kind starts adding a card. That path checks the payment method
 * items in the view model's limitState, which WalletSettingsCoroutine fills, and then either
 * pushes an AddCreditCardFragment or shows the options sheet.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import com.garravio.sdk.wallet.AddCreditCardBottomSheet as AddCardOptionsDialogFragment
import com.garravio.sdk.wallet.WalletCardFragment as AddCreditCardFragment
import com.garravio.sdk.wallet.NavigationAction2 as NavigationAction
import com.garravio.sdk.wallet.WalletCardFragment

internal class ClickHandler(
  private val kind: Int,
  private val host: WalletCardFragment
) : View.OnClickListener {
  override fun onClick(it: View) {
    when (kind) {
      0 -> {
        host.sdkSettings
      }
      else -> {
        // A null limitState value or a null paymentMethodSetting also counts as empty, so this
        // branch is taken until settings have loaded.
        if(host.viewModel.limitState.value?.paymentMethodSetting?.items.isNullOrEmpty()) {
          val dialog = AddCreditCardFragment()
          val bundle = Bundle()
          bundle.putString("param3", host.viewModel.creditCardUrl)
          host.requireActivity().showFragment(
            fragment = dialog,
            navigationAction = NavigationAction.AddStack,
            bundle = bundle
          )
        } else {
          AddCardOptionsDialogFragment().apply {
            listener = ErrorDialogLambda(this@ClickHandler.host)
          }.show(
            host.requireActivity().supportFragmentManager,
            "add.credit.card"
          )
        }
      }
    }
  }
}
