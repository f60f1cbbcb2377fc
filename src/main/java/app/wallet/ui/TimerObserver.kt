/*
 * Reacts to one of four observed values of an AddStackFragment; type 0, 1 and 2 select settings,
 * verifying flag and token, and any other number selects the verify dialog. Settings and a true
 * verifying flag each start a countdown ticking every second. Each start first cancels the timer
 * it replaces and registers a lifecycle observer that cancels both timers on destroy. The settings
 * path writes the resend interval into countdownSeconds, which the verifying path reads with !!,
 * so settings must arrive first. A token opens biometric setup, and a dialog type shows an error
 * dialog.
 */
package app.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddStackFragment
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.VerifyDialogType

internal class TimerObserver(
  val fragment: AddStackFragment,
  val type: Int
) : Observer<Any?> {
  private var verifyingTimer: TickCountDownTimer? = null
  private var resendTimer: TickCountDownTimer? = null

  /**
   * This is one shared instance, so adding it again on every timer start does not register it with
   * the lifecycle twice.
   */
  private val timerCanceller = LifecycleEventObserver { _, event ->
    if (event == Lifecycle.Event.ON_DESTROY) { verifyingTimer?.cancel(); resendTimer?.cancel() }
  }

  override fun onChanged(value: Any?) {
    when (type) {
      0 -> onChangedData(value as CardsData?)
      1 -> onChangedIsVerifying(value as Boolean?)
      2 -> onChangedToken(value as WalletBase?)
      else -> onChangedVerifyDialog(value as VerifyDialogType?)
    }
  }

  private fun onChangedData(value: CardsData?) = when (value) {
    null -> Unit
    else -> value.verificationCodeValidate.also {
      // Cancelling before replacing keeps only one resend countdown ticking.
      resendTimer?.cancel()
      fragment.lifecycle.addObserver(timerCanceller)
      resendTimer = TickCountDownTimer(
          with(fragment) { it.resendIntervalSeconds.toMillis() },
          with(fragment) { 1.toMillis() },
          AmountChangeHandler2(fragment),
          1
      ).apply {
        // For example, an interval of 60 sets countdownSeconds to 60, and a later verifying timer
        // also runs for 60 seconds.
        fragment.pagerViewModel.countdownSeconds = it.resendIntervalSeconds
        start()
      }
    }
  }

  private fun onChangedIsVerifying(value: Boolean?) = when {
    // False or null leaves any running verifying timer untouched.
    value == true -> {
      verifyingTimer?.cancel()
      fragment.lifecycle.addObserver(timerCanceller)
      verifyingTimer = TickCountDownTimer(
          with(fragment) { fragment.pagerViewModel.countdownSeconds!!.toMillis() },
          with(fragment) { 1.toMillis() },
          AmountSetLambda(fragment),
          1
      ).also { it.start() }
    }
    else -> Unit
  }

  private fun onChangedToken(value: WalletBase?) = when (value) {
    null -> Unit
    else -> fragment.requireActivity()
        .showFragment(BiometricSetupFragment(), navigationAction = NavigationAction2.PopStackAndAdd)
  }

  private fun onChangedVerifyDialog(value: VerifyDialogType?) = when (value) {
    null -> Unit
    else -> fragment.requireActivity().showWalletErrorDialog(value)
  }
}
