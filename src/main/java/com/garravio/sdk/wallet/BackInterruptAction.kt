/*
 * Back-press continuation that first disables the given callback and then re-dispatches back.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback

internal class BackInterruptAction(
    private val callback: OnBackPressedCallback,
    private val fragment: WalletCardFragment,
) : () -> Unit {
    override fun invoke() {
        // The callback is disabled first; otherwise the onBackPressed call below would reach this
        // same callback again instead of the next handler.
        callback.isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
