package com.garravio.sdk.wallet

internal class RemoveLastReference(
    private val viewModel: PasscodeViewModel<*>
) : () -> Unit {
    /**
     * Forwards unchanged; what happens when nothing is entered depends on removeLast.
     */
    override fun invoke() {
        viewModel.removeLast()
    }
}
