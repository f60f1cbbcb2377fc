/*
 * Routes four values observed on a passcode fragment. These are an auth token, a failure type, the
 * user, and a successful passcode entry. The token goes to the activity view model. Failures and
 * any non-active user status either open the restricted screen with the back stack popped, or show
 * error dialogs. A passcode entry is dispatched on the fragment's destination. Modifying the
 * passcode opens a second passcode screen and resets this one. Deleting a card returns the grant
 * code as a fragment result. Biometrics encrypts the entered passcode under a biometric prompt.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.CreditCardAction
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeEnterViewModel
import com.garravio.sdk.wallet.PasscodeFailureType
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.PasscodeFragment2
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletStatus
import app.wallet.ui.EnterSuccessData as PasscodeEntryData

/**
 * Reacts to the observed values of [fragment]; [type] selects which value is handled.
 */
internal class WalletObserver(
  val fragment: PasscodeFragment,
  val type: Int
) : Observer<Any?> {
  /**
   * Every type other than 0 to 2 is treated as a passcode entry. Each value must match the cast
   * for its type, or a ClassCastException is thrown.
   */
  override fun onChanged(value: Any?) {
    when (type) {
      0 -> onChangedAuthToken(value as String?)
      1 -> onChangedFailure(value as PasscodeFailureType?)
      2 -> onChangedUser(value as User?)
      else -> onChangedPasscode(value as PasscodeEntryData?)
    }
  }

  private fun onChangedAuthToken(value: String?) = when {
    value != null -> fragment.activityViewModel.updateToken(value)
    else -> Unit
  }

  /**
   * Null and any failure type not listed here are ignored.
   */
  private fun onChangedFailure(value: PasscodeFailureType?) = when (value) {
    PasscodeFailureType.PasscodeRestricted -> fragment.requireActivity().showFragment(
        RestrictedFragment(),
        navigationAction = NavigationAction2.PopStackAndAdd
    )
    PasscodeFailureType.SystemError -> PasscodeFragment.showSystemErrorDialog(
        fragment, action = BackPressAction(fragment)
    )
    PasscodeFailureType.UserStatusIncorrect -> {
      val description = fragment.getString(StringResources.user_status_incorrect_desc)
      val onDismiss = PopBackLambda(fragment)
      val dialog = ErrorDialogFragment2()
      dialog.message = description
      dialog.setDismissListener(onDismiss)
      // The dialog is shown on the activity's fragment manager, so it is not tied to the passcode
      // fragment's child fragments.
      dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
    }
    else -> Unit
  }

  private fun onChangedUser(value: User?) = when {
    value != null -> {
      // The user is stored before the status check, so the later biometrics path can read its uuid
      // from the activity view model.
      fragment.activityViewModel.user = value
      // Any status other than Restricted or Active, including one findByName does not match, shows
      // the system error dialog with IllegalUserDialogAction.
      when (WalletStatus.findByName(value.status)) {
        WalletStatus.Restricted -> fragment.requireActivity()
            .showFragment(RestrictedFragment(), navigationAction = NavigationAction2.PopStackAndAdd)
        WalletStatus.Active -> Unit
        else -> PasscodeFragment.showSystemErrorDialog(fragment, action = IllegalUserDialogAction(fragment))
      }
    }
    else -> Unit
  }

  private fun onChangedPasscode(data: PasscodeEntryData?) = when (data) {
    null -> Unit
    else -> when (fragment.destination) {
      // A passcode entry with no destination cannot be routed, so only a system error dialog is
      // shown.
      null -> PasscodeFragment.showSystemErrorDialog(fragment)
      CreditCardAction.ModifyPasscode -> {
        val passcodeFragment = PasscodeFragment2()
        fragment.requireActivity().showFragment(
            fragment = passcodeFragment,
            navigationAction = NavigationAction2.AddStack,
            bundle = Bundle().apply {
              // When grant is null the bundle holds a null grantCode rather than omitting the key.
              putString("grantCode", data.grant?.code)
            }
        )
        // Reset after navigating, so this screen is Ready with empty input and no result or error
        // when the user comes back to it.
        fragment.passcodeViewModel.apply {
          viewState.value = PasscodeEnterViewModel.PasscodeViewState.Ready
          passcodeInput.value = ""
          grantResult.value = null
          errorDetails.value = null
        }
      }
      CreditCardAction.DeleteCreditCard -> {
        with(fragment.requireActivity()) {
          // A listener registered for delete.credit.card receives the grant code, and the back
          // press that follows closes this screen.
          supportFragmentManager.setFragmentResult(
              "delete.credit.card",
              Bundle().apply { putString("credit.card.grant", data.grant?.code) }
          )
          onBackPressedDispatcher.onBackPressed()
        }
      }
      // A new authenticator is built for each entry, and the user's uuid picks its preferences
      // file. The plain entered passcode is what gets encrypted and stored.
      CreditCardAction.BioMetrics -> BiometricAuthenticatorImpl(
          activity = fragment.requireActivity(),
          uuid = fragment.activityViewModel.user.uuid
      ).authenticate(
          activity = fragment.requireActivity(),
          password = data.passcode,
          onResult = BiometricResultHandler2(fragment)
      )
      else -> Unit
    }
  }
}
