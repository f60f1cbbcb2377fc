/*
 * Callback that builds a ForgetVerifyDialog carrying the fragment's destination, gives it a
 * listener wrapping itself, and shows it as "wallet.verify".
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerifyDialogListener

internal class ShowVerifyDialogAction(private val fragment: PasscodeFragment) : () -> Unit {
    override fun invoke() = ForgetVerifyDialog()
            .also { it.action = fragment.destination }
            .also  { it.onTypeChanged = VerifyDialogListener(it) }
            .show(fragment.requireActivity().supportFragmentManager, "wallet.verify")
}
