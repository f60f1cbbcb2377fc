/*
 * Forwards each passcode text change to the fragment's passcode view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment

internal class TextInputForwarder(
    private val fragment: PasscodeFragment
) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.passcodeViewModel.onTextChanged(it)
    }
}
