/*
 * Runs a passcode reset against the wallet repository: restoreState takes the grant code from the
 * arguments bundle, and both remote calls pass it with the access token and user uuid.
 * restoreState must therefore run before fetchRemote or refreshRemote.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.PasscodeErrorType as SessionErrorCode
import app.wallet.ui.WalletRepository as WalletRepo
import com.garravio.sdk.wallet.User

class AuthFlowSession(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : SessionDataSource<PasscodeErrorAction> {

    /**
     * Null until restoreState runs; while it is null, both remote calls fail in requireNotNull.
     */
    private var grantCode: String? = null

    override fun lookup(error: String?): PasscodeErrorAction {
        // Matched by enum name ignoring case, so "passcodeinvalid" gives PasscodeInvalid; a null
        // or unknown name becomes SystemError, which, like any code not listed below, ends as
        // UncaughtError.
        return when (SessionErrorCode.values().find { it.name.equals(error, ignoreCase = true) } ?: SessionErrorCode.SystemError) {
            SessionErrorCode.UserStatusIncorrect -> PasscodeErrorAction.UserStatusIncorrect
            SessionErrorCode.PasscodeInvalid -> PasscodeErrorAction.PasscodeInvalid
            SessionErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorAction.PasscodeConfirmedIncorrect
            else -> PasscodeErrorAction.UncaughtError
        }
    }

    override suspend fun fetchRemote(encrypted: String): VerifyResult<WalletBase> {
        return repo.checkResetPasscode(accessToken, user.uuid, encrypted, requireNotNull(grantCode, { "should parse argument first to get grant" }))
    }

    override suspend fun refreshRemote(encrypted: String): VerifyResult<WalletBase> {
        return repo.resetPasscode(accessToken, user.uuid, encrypted, requireNotNull(grantCode, { "should parse argument first to get grant" }))
    }

    override fun restoreState(bundle: Bundle) {
        grantCode = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }
}
