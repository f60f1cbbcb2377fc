package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddStackFragment
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.CardsData
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.VerifyDialogType

internal class TimerObserver(
  val fragment: AddStackFragment,
  val type: Int
) : Observer<Any?> {
  /**
   * 0 is cards data, 1 is verifying flag, 2 is token, else is the dialog type. A wrong type throws
   * ClassCastException.
   */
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
    else -> value.timer?.also {
      TickCountDownTimer(
          millisInFuture = fragment.toMillis(it.seconds),
          countDownInterval = fragment.toMillis(1),
          action = AmountChangeHandler2(fragment),
          type = 1
      ).apply {
        // Set before start, so the state holds the full duration when ticking begins.
        fragment.timerState.remainingSeconds = it.seconds
        start()
      }
    }
  }

  private fun onChangedIsVerifying(value: Boolean?) = when {
    // Resumes from the remaining seconds. It throws if no timer data has set them yet.
    value == true -> TickCountDownTimer(
        millisInFuture = fragment.toMillis(fragment.timerState.remainingSeconds!!),
        countDownInterval = fragment.toMillis(1),
        action = AmountSetLambda(fragment),
        type = 1
    ).start()
    else -> Unit
  }

  /**
   * Any non-null token replaces this screen with biometric setup.
   */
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
