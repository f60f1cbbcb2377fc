/*
 * Handles a submitted passcode by switching the screen to loading and then requesting a grant with
 * it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterViewModel

class PasscodeSubmitHandler(private val viewModel: PasscodeEnterViewModel) : (String) -> Unit {
    override fun invoke(passcode: String) {
        // Loading is set before getGrant runs, so the view shows it before the request starts.
        viewModel.viewState.value = PasscodeEnterViewModel.PasscodeViewState.Loading
        viewModel.getGrant(passcode)
    }
}
