/*
 * Asks the verification API to resend a code to a contact and publishes the outcome through the
 * view model's live data. doneLiveData is set true before the request, and every callback passed
 * to handleResult sets it back to false. Failures update the dialog event and the no-SMS state;
 * success sets booleanLiveData.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifiedCodeRestrictionType as ErrorCodeParser
import com.garravio.sdk.wallet.VerifyDialogType
import kotlinx.coroutines.CoroutineScope

class ResendVerificationCoroutine(
    private val viewModel: VerifyCodeViewModel<*>,
    private val contact: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.doneLiveData.value = true
        // The cast throws if the view model's use case is not a VerifyApi.
        val useCase = viewModel.useCase as VerifyApi
        val result = useCase.sendVerification(contact)
        // On failure, restricted is true only when the parsed code equals VerifiedCodeRestricted,
        // and a system error clears it. Both start from the current no-SMS state, or from
        // defaultNoSmsState when none is held.
        viewModel.handleResult(
            result = result,
            onFail = { errorData ->
                val errorCode = ErrorCodeParser.parse(errorData.body.errorCode)
                val state =
                    viewModel.noSmsStateLiveData.value ?: viewModel.defaultNoSmsState
                viewModel.eventLiveData.value = VerifyDialogType.mapErrorCode(errorCode)
                viewModel.noSmsStateLiveData.value =
                    state.copy(restricted = errorCode == ErrorCodeParser.VerifiedCodeRestricted)
                viewModel.doneLiveData.value = false
            },
            onError = {
                val state =
                    viewModel.noSmsStateLiveData.value ?: viewModel.defaultNoSmsState
                viewModel.eventLiveData.value = VerifyDialogType.SystemError
                viewModel.noSmsStateLiveData.value = state.copy(restricted = false)
                viewModel.doneLiveData.value = false
            },
            onSharedFail = {
                viewModel.doneLiveData.value = false
            },
            onSuccess = {
                viewModel.booleanLiveData.value = true
                viewModel.doneLiveData.value = false
            }
        )
    }
}
