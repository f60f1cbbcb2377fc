/*
 * Submits an entered verification code and turns the result into a dialog event, a field error and
 * the screen state. The use case's mode chooses between the forgot-flow and standard verify calls.
 * doneLiveData is set true before the request, and each callback sets it back to false.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifiedCodeErrorType
import com.garravio.sdk.wallet.VerifyDialogType
import com.garravio.sdk.wallet.InvalidType
import kotlinx.coroutines.CoroutineScope

/**
 * The onSuccess cast to T is unchecked, so data that is not a T is not caught at that point.
 */
class VerifyCodeCoroutine<T : BaseItem>(
    private val viewModel: VerifyCodeViewModel<T>,
    private val code: String,
    private val verificationId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.doneLiveData.value = true
        val useCase = viewModel.useCase as VerifyApi
        // Mode 1 uses the forgot-flow call, and any other mode, such as 0, uses the standard one.
        // In both, verificationId is sent as the channel.
        val result = when (useCase.mode) {
            1 -> useCase.repo.verifyForgetVerificationCode(
                accessToken = useCase.accessToken,
                userId = useCase.user.uuid,
                passcode = code,
                channel = verificationId,
            )

            else -> useCase.repo.verifyVerificationCode(
                accessToken = useCase.accessToken,
                userId = useCase.user.uuid,
                passcode = code,
                channel = verificationId,
            )
        }
        // The server error code is matched to an enum entry by name, ignoring case, so
        // "verifiedcodeinvalid" becomes VerifiedCodeInvalid. An unknown code falls back to
        // SystemError.
        viewModel.handleResult(
            result = result,
            onFail = { errorData ->
                val errorCode = VerifiedCodeErrorType.entries
                    .find { it.name.equals(errorData.body.errorCode, ignoreCase = true) }
                    ?: VerifiedCodeErrorType.SystemError
                val event = when (errorCode) {
                    // An invalid code opens no dialog and is reported only in the field, through
                    // InvalidType.Invalid.
                    VerifiedCodeErrorType.VerifiedCodeInvalid -> null
                    // An incorrect code opens the UserStatusIncorrect dialog and also marks the
                    // field Incorrect.
                    VerifiedCodeErrorType.VerifiedCodeIncorrect,
                    VerifiedCodeErrorType.UserStatusIncorrect -> VerifyDialogType.UserStatusIncorrect

                    // Channel and type errors map to the FatalError dialog.
                    VerifiedCodeErrorType.ChannelIncorrect,
                    VerifiedCodeErrorType.ChannelInvalid,
                    VerifiedCodeErrorType.TypeIncorrect -> VerifyDialogType.FatalError

                    else -> VerifyDialogType.SystemError
                }
                viewModel.eventLiveData.value = event

                val state =
                    viewModel.verifyCodeFieldStateLiveData.value ?: viewModel.defaultVerifyCodeState
                val errorMessageType = when (errorCode) {
                    // Only these two codes set a field error, and every other code sets it to
                    // null. The copy starts from the current field state, or from
                    // defaultVerifyCodeState when none is held.
                    VerifiedCodeErrorType.VerifiedCodeInvalid -> InvalidType.Invalid
                    VerifiedCodeErrorType.VerifiedCodeIncorrect -> InvalidType.Incorrect
                    else -> null
                }
                viewModel.verifyCodeFieldStateLiveData.value =
                    state.copy(errorCodeMessageType = errorMessageType)
                viewModel.doneLiveData.value = false
            },
            onError = {
                viewModel.eventLiveData.value = VerifyDialogType.SystemError
                viewModel.doneLiveData.value = false
            },
            onSharedFail = {
                viewModel.doneLiveData.value = false
            },
            onSuccess = { data ->
                @Suppress("UNCHECKED_CAST")
                viewModel.stateLiveData.value = data as T
                viewModel.doneLiveData.value = false
            }
        )
    }
}
