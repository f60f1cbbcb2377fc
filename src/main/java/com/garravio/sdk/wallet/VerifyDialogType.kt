/*
 * Lists the verification dialog types, and each one carries an action run against the activity.
 * FatalError finishes the activity with WalletResult.InitialFail, UserStatusIncorrect and
 * SystemError dispatch back, and Restricted and TempError use the no-op default.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult
import com.garravio.sdk.wallet.VerifiedCodeRestrictionType as ErrorCodeParser

enum class VerifyDialogType(val action: (FragmentActivity) -> Unit = NoOpErrorAction) {
    Restricted,
    FatalError(InitialFailErrorAction),
    UserStatusIncorrect(UserStatusErrorAction),
    SystemError(SystemErrorAction),
    TempError;

    companion object WalletErrorActionMapper {
        /**
         * Three channel or type codes all map to FatalError. Any code not listed maps to
         * SystemError, so its action dispatches back.
         */
        fun mapErrorCode(errorCode: ErrorCodeParser) = when (errorCode) {
            ErrorCodeParser.VerifiedCodeRestricted -> Restricted
            ErrorCodeParser.ChannelIncorrect, ErrorCodeParser.ChannelInvalid, ErrorCodeParser.TypeIncorrect -> FatalError
            ErrorCodeParser.UserStatusIncorrect -> UserStatusIncorrect
            ErrorCodeParser.VerifiedCodeTempRestricted -> TempError
            else -> SystemError
        }
    }

    /**
     * Default action for entries declared without one.
     */
    object NoOpErrorAction : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
        }
    }

    object InitialFailErrorAction : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            activity.finishWithResult(WalletResult.InitialFail)
        }
    }

    object UserStatusErrorAction : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    object SystemErrorAction : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
