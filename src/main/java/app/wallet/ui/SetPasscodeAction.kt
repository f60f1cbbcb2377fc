package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel

class SetPasscodeAction(private val viewModel: PasscodeViewModel<Any>, private val passcode: String) {
    suspend fun run() {
        val grant = viewModel.useCase.refreshRemote(passcode)
        // Every failure clears the entered passcode; only API and network errors also set a
        // message, and only success moves the state to Done.
        viewModel.handleResult(
            result = grant,
            onApiError = {
                viewModel.errorMessage.value = viewModel.useCase.lookup(it.body.msg)
                viewModel.resetEntry()
            },
            onNetworkError = {
                viewModel.errorMessage.value = viewModel.useCase.lookup(null)
                viewModel.resetEntry()
            },
            onValidationError = { viewModel.resetEntry() },
            onSuccess = { viewModel.state.value = PasscodeViewModel.PasscodeState.Done },
        )
    }
}
