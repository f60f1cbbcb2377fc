/*
 * Passes a back press on past the given callback: the callback is disabled first, so the
 * activity's dispatcher skips it and does not loop back into it.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback

internal class BackPressHandler(
    private val backCallback: OnBackPressedCallback,
    private val host: WalletFragment
) : Function0<Unit> {

    override fun invoke() {
        backCallback.isEnabled = false
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

}
