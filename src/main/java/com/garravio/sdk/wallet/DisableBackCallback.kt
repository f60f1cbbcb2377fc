/*
 * Turns off the given back callback and then replays the back press, so that the dispatcher passes
 * it to the next enabled callback or to the activity's default handling instead of back to this
 * callback.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback

class DisableBackCallback(
    val callback: OnBackPressedCallback,
    private val fragment: BiometricSetupFragment
) : () -> Unit {
    override fun invoke() {
        callback.isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

}
