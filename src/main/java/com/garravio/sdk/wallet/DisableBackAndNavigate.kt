/*
 * Turns off the given back callback and then dispatches back again, so the press skips that
 * callback and goes on to earlier handlers. A null callback throws.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback

internal class DisableBackAndNavigate(private val callback: OnBackPressedCallback?,
    private val fragment: CreditCardManageFragment) : () -> Unit {

    override fun invoke() {
        callback!!.isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
