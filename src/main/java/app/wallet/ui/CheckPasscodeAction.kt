package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Checks the first passcode entry with the server. An accepted passcode moves on to the
 * confirmation entry; a refused one shows its error and starts the entry over.
 */
internal class CheckPasscodeAction<T : Any>(
    private val viewModel: PasscodeViewModel<T>,
    private val passcode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleResult(
            result = viewModel.useCase.fetchRemote(passcode),
            onFail = {
                viewModel.errorMessage.value = viewModel.useCase.lookup(it.body.errorCode)
                viewModel.resetEntries()
            },
            onError = {
                viewModel.errorMessage.value = viewModel.useCase.lookup(null)
                viewModel.resetEntries()
            },
            onSharedFail = { viewModel.resetEntries() },
            onSuccess = { viewModel.state.value = PasscodeViewModel.PasscodeState.ReadyToSet },
        )
    }
}
