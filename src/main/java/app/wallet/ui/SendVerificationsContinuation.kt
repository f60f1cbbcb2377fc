/*
 * Submits a verification code from the wallet view model on its coroutine scope and turns the
 * outcome into UI state. State goes to Loading, then handleResult routes the use case result to
 * one of four callbacks. A failure with a body is mapped to a VerifyDialogType stored in result
 * before state becomes Fail. Other errors store SystemError. A shared failure only sets Fail, and
 * success sets Success.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.VerifiedCodeRestrictionType as ErrorCodeParser
import com.garravio.sdk.wallet.VerifiedCodeRestrictionType
import com.garravio.sdk.wallet.VerifyDialogType
import com.garravio.sdk.wallet.WalletViewModel
import kotlinx.coroutines.launch

internal fun WalletViewModel.sendVerifications(verifyCode: String) {
    viewModelScope.launch {
        // Loading is set inside the coroutine before the call, so it is emitted before any
        // outcome.
        state.value = WalletViewModel.UiState.Loading
        handleResult(
            useCase.sendVerification(verifyCode),
            onFail = {
                val errorType =
                    // Type 0 matches the error message against the restriction codes by name
                    if (useCase.mode == 0) {
                        // Names match ignoring case, so "verifiedcoderestricted" selects
                        // VerifiedCodeRestricted. A null or unknown code matches nothing and falls
                        // back to SystemError.
                        val verifyError =
                            VerifiedCodeRestrictionType.values().firstOrNull { type ->
                                type.name.equals(it.body.errorCode, true)
                            } ?: VerifiedCodeRestrictionType.SystemError

                        // The channel and type mismatches all collapse to FatalError, and every
                        // unlisted type, SystemError included, shows SystemError.
                        when (verifyError) {
                            VerifiedCodeRestrictionType.VerifiedCodeRestricted -> VerifyDialogType.Restricted
                            VerifiedCodeRestrictionType.UserStatusIncorrect -> VerifyDialogType.UserStatusIncorrect
                            VerifiedCodeRestrictionType.VerifiedCodeTempRestricted -> VerifyDialogType.TempError
                            VerifiedCodeRestrictionType.ChannelIncorrect, VerifiedCodeRestrictionType.ChannelInvalid,
                            VerifiedCodeRestrictionType.TypeIncorrect,
                            -> VerifyDialogType.FatalError

                            else -> VerifyDialogType.SystemError
                        }
                    } else {
                        // ErrorCodeParser is VerifiedCodeRestrictionType under an import alias, so
                        // this parses into the same enum before mapErrorCode.
                        val errorCodeType = ErrorCodeParser.parse(it.body.errorCode)
                        VerifyDialogType.mapErrorCode(errorCodeType)
                    }

                result.value = errorType
                state.value = WalletViewModel.UiState.Fail
            },
            onError = {
                result.value = VerifyDialogType.SystemError
                state.value = WalletViewModel.UiState.Fail
            },
            onSharedFail = {
                state.value = WalletViewModel.UiState.Fail
            },
            onSuccess = {
                state.value = WalletViewModel.UiState.Success
            },
        )
    }
}
