/*
 * Disables the given callback before replaying a back press, so the dispatcher skips it and the
 * activity's remaining back handling runs.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback

class BackPressCallbackAction(
    private val callback: OnBackPressedCallback,
    private val fragment: PasscodeFragment2
  ) : () -> Unit {

  override fun invoke() {
    callback.isEnabled = false
    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
  }
}
