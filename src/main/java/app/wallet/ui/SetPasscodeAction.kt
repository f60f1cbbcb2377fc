/*
 * Passes the passcode to useCase.refreshRemote, then routes the outcome through handleResult.
 * Success sets the state to Done. Failure and error set an error message looked up by the error
 * code (null for errors) and reset the entries. A shared failure only resets the entries. run
 * suspends, so it needs a coroutine.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel

class SetPasscodeAction<T : Any>(private val viewModel: PasscodeViewModel<T>, private val passcode: String) {
    suspend fun run() {
        val grant = viewModel.useCase.refreshRemote(passcode)
        viewModel.handleResult(
            result = grant,
            onFail = {
                viewModel.errorMessage.value = viewModel.useCase.lookup(it.body.errorCode)
                viewModel.resetEntries()
            },
            onError = {
                viewModel.errorMessage.value = viewModel.useCase.lookup(null)
                viewModel.resetEntries()
            },
            onSharedFail = { viewModel.resetEntries() },
            onSuccess = { viewModel.state.value = PasscodeViewModel.PasscodeState.Done },
        )
    }
}
