/*
 * Zero-argument callback that forwards to removeLast on the given PasscodeViewModel.
 */
package com.garravio.sdk.wallet

internal class RemoveLastDigitRef(
    viewModel: PasscodeViewModel<*>
) : Function0<Unit> {

    private val target = viewModel

    override fun invoke() {
        target.removeLast()
    }

}
