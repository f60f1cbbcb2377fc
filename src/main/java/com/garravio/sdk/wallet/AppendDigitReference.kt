/*
 * Adapts the passcode view model's enterDigit into a plain (String) -> Unit callback.
 */
package com.garravio.sdk.wallet

internal class AppendDigitReference(
    private val viewModel: PasscodeViewModel<*>
) : (String) -> Unit {
    override fun invoke(digit: String) {
        viewModel.enterDigit(digit)
    }
}
