/*
 * Refreshes the passcode screen's user: it shows Loading, fetches the user by uuid with the
 * current access token, and every result callback returns the view to Ready.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterViewModel
import com.garravio.sdk.wallet.PasscodeEnterViewModel.PasscodeViewState

suspend fun getUserCoroutine(viewModel: PasscodeEnterViewModel) {
    viewModel.viewState.value = PasscodeViewState.Loading
    // Prefers the most recently fetched user and falls back to initUser.
    val userValue = viewModel.userUpdate.value ?: viewModel.initUser
    val rawResult = viewModel.repository.getUser(viewModel.accessToken, userValue.uuid)
    viewModel.handleResult(rawResult, { viewModel.viewState.value = PasscodeViewState.Ready }, { viewModel.viewState.value = PasscodeViewState.Ready }, { viewModel.viewState.value = PasscodeViewState.Ready }, {
        viewModel.viewState.value = PasscodeViewState.Ready
        // Only this last callback also stores its argument as the new userUpdate.
        viewModel.userUpdate.value = it
    })
}
