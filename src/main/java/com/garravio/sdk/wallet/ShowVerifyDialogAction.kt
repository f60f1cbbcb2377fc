package com.garravio.sdk.wallet

import walletcore.VerifyDialogListener

internal class ShowVerifyDialogAction(private val fragment: PasscodeFragment) : () -> Unit {
    /**
     * The fragment's destination is read each time the action runs, then the dialog is shown under
     * the tag "wallet.verify".
     */
    override fun invoke() = VerifyDialog()
            .also { it.destination = fragment.destination }
            .also  { it.listener = VerifyDialogListener(it) }
            .show(fragment.requireActivity().supportFragmentManager, "wallet.verify")
}
