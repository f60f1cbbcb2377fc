/*
 * Passcode data source that sends passcode check and update requests with a grant code and turns
 * error names into PasscodeStatus values. restoreState must run first to read the grant from the
 * Bundle. Until then, both remote calls throw IllegalArgumentException.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeErrorType
import com.garravio.sdk.wallet.PasscodeStatus
import com.garravio.sdk.wallet.User

internal class GrantTokenProvider(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : SessionDataSource<PasscodeStatus> {
    private lateinit var grantCode: String

    override fun lookup(grant: String?): PasscodeStatus {
        // Names match without regard to case, so "passcodeincorrect" finds PasscodeIncorrect and
        // becomes PasscodeStatus.PasscodeIncorrect. A null or unknown name falls back to
        // SystemError, which ends up as UncaughtError.
        val status = PasscodeErrorType.values().find { it.name.equals(grant, ignoreCase = true) } ?: PasscodeErrorType.SystemError
        return when (status) {
            PasscodeErrorType.UserStatusIncorrect -> PasscodeStatus.UserStatusIncorrect
            PasscodeErrorType.PasscodeIncorrect -> PasscodeStatus.PasscodeIncorrect
            PasscodeErrorType.PasscodeConfirmedIncorrect -> PasscodeStatus.PasscodeConfirmedIncorrect
            PasscodeErrorType.PasscodeInvalid -> PasscodeStatus.PasscodeInvalid
            else -> PasscodeStatus.UncaughtError
        }
    }

    override suspend fun refreshRemote(value: String): VerifyResult<WalletBase> {
        val grant = if (::grantCode.isInitialized) grantCode else throw IllegalArgumentException("should parse argument first to get grant")
        return repo.updatePasscode(accessToken, user.uuid, value, grant)
    }

    override suspend fun fetchRemote(value: String): VerifyResult<WalletBase> {
        val grant = if (::grantCode.isInitialized) grantCode else throw IllegalArgumentException("should parse argument first to get grant")
        return repo.checkUpdatePasscode(accessToken, user.uuid, value, grant)
    }

    override fun restoreState(arg: Bundle) {
        // A Bundle without a "grantCode" string throws a plain Exception here, and grantCode stays
        // unset.
        grantCode = arg.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }
}
