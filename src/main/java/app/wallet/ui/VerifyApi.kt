package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.PasscodeErrorType
import com.garravio.sdk.wallet.User

/**
 * The wallet calls one screen makes for the signed-in user. mode picks the verification pair:
 * 0 and 1 are the forgotten-passcode requests (1 enters the code and gets a grant), 3 and 4 the
 * identity verification (4 enters the code). Without a mode it sets the first passcode, as a
 * SessionDataSource: fetchRemote checks the passcode, refreshRemote stores it.
 */
class VerifyApi(
    val repo: WalletRepository,
    val accessToken: String,
    val user: User,
    val mode: Int = SET_PASSCODE,
) : BoundedItem<BaseItem>, WalletStateMarker, SessionDataSource<PasscodeErrorAction> {

    private val forgetPasscode: Boolean get() = mode == 0 || mode == 1

    /**
     * Asks the server to send a verification code through channel.
     */
    suspend fun sendVerification(channel: String): VerifyResult<WalletBase> =
        if (forgetPasscode) {
            repo.sendForgetVerifications(accessToken, user.uuid, channel)
        } else {
            repo.sendVerifications(accessToken, user.uuid, channel)
        }

    /**
     * Error names match without regard to case; an unknown name is an uncaught error.
     */
    override fun lookup(key: String?): PasscodeErrorAction =
        when (PasscodeErrorType.values().find { it.name.equals(key, ignoreCase = true) }) {
            PasscodeErrorType.UserStatusIncorrect -> PasscodeErrorAction.UserStatusIncorrect
            PasscodeErrorType.PasscodeInvalid -> PasscodeErrorAction.PasscodeInvalid
            PasscodeErrorType.PasscodeConfirmedIncorrect -> PasscodeErrorAction.PasscodeConfirmedIncorrect
            else -> PasscodeErrorAction.UncaughtError
        }

    override suspend fun fetchRemote(key: String): VerifyResult<WalletBase> =
        repo.checkPasscode(accessToken, user.uuid, key)

    override suspend fun refreshRemote(key: String): VerifyResult<WalletBase> =
        repo.setPasscode(accessToken, user.uuid, key)

    /**
     * Setting the first passcode needs nothing from the arguments.
     */
    override fun restoreState(state: Bundle) = Unit

    companion object {
        const val SET_PASSCODE = 2
    }
}
