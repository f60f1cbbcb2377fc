/*
 * Exposes one suspend method per wallet backend call, each of which builds the request body from
 * its plain string and boolean arguments and hands the service call to either fetch or send. Calls
 * wrapped in fetch return a specific payload type such as User, CardsResponse or GrantResponse.
 * Calls wrapped in send all return the shared ApiPayload type. Several pairs of methods hit the
 * same service call and differ only in the boolean inside the request body, so the choice of
 * method decides that flag. No state is kept between calls apart from the single client built at
 * construction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardEntryUiState
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.CardsResponse
import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.PasscodeGrant as Grant
import com.garravio.sdk.wallet.GrantPasscodeData
import com.garravio.sdk.wallet.GrantRequest
import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.LoginData as MultipassRequest
import com.garravio.sdk.wallet.PasscodeChangeData
import com.garravio.sdk.wallet.PasscodeData
import com.garravio.sdk.wallet.PayTypeRequest
import com.garravio.sdk.wallet.PaymentData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.VerificationVerify
import com.garravio.sdk.wallet.VerifyDescriptionState
import app.wallet.ui.VerifyResult as ApiResult
import app.wallet.ui.WalletBase as ApiPayload

/**
 * Thin typed wrappers over the Retrofit service.
 * One function per endpoint, returning ApiResult.
 */
class WalletRepository(
    val domain: String,
    publishKey: String,
    locale: String,
) {
    /**
     * One client is built per repository from the three constructor arguments, and every method
     * reaches the backend through its service. Only domain stays readable afterwards, because
     * publishKey and locale are not stored as properties.
     */
    val api = ApiClient(domain, publishKey, locale)

    // settings
    suspend fun getSettings(): ApiResult<CardsData> = fetch { api.service.getSettings() }

    // getUser
    suspend fun getUser(accessToken: String, userId: String): ApiResult<User> =
        fetch { api.service.getUser(accessToken, userId) }

    // checkPasscode: same endpoint as setPasscode, flag false
    suspend fun checkPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
    ): ApiResult<ApiPayload> =
        send { api.service.createTransactionPasscode(accessToken, userId, PasscodeData(passcode, false)) }

    // checkResetPasscode: same endpoint as resetPasscode, flag false
    suspend fun checkResetPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        send {
            // The grantId string is wrapped in Grant inside PasscodeChangeData. In this class,
            // getGrant and verifyForgetVerificationCode are the only methods that return
            // GrantResponse. Apart from the false flag, the body is identical to the one
            // resetPasscode sends.
            api.service.resetTransactionPasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, false, Grant(grantId)),
            )
        }

    // multipass
    suspend fun multipassLogin(
        accessToken: String,
        rememberMe: Boolean,
    ): ApiResult<MultipassData> =
        fetch { api.service.multipassLogin(MultipassRequest(accessToken, rememberMe)) }

    // getTheme
    suspend fun getTheme(): ApiResult<VerifyDescriptionState> = fetch { api.service.getTheme() }

    // getGrant
    suspend fun getGrant(
        accessToken: String,
        userId: String,
        passcode: String,
    ): ApiResult<GrantResponse> =
        fetch { api.service.grantPermission(accessToken, userId, GrantPasscodeData(passcode)) }

    // checkUpdatePasscode: same endpoint as updatePasscode, flag false
    suspend fun checkUpdatePasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        send {
            // This uses updateTransactionPasscode rather than resetTransactionPasscode, though it
            // builds the same PasscodeChangeData shape. Its partner updatePasscode differs only by
            // passing true instead of false.
            api.service.updateTransactionPasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, false, Grant(grantId)),
            )
        }

    // getPaymentMethods
    suspend fun getPaymentMethods(
        accessToken: String,
        userId: String,
        tag: String?,
    ): ApiResult<CardsResponse> =
        fetch { api.service.listPaymentMethods(accessToken, userId, tag) }

    // deletePaymentMethod
    suspend fun deletePaymentMethod(
        accessToken: String,
        userId: String,
        method: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        send {
            // The method identifier goes as its own argument. The grant is nested twice, as
            // GrantRequest(Grant(grantId)), unlike the passcode calls, which put Grant directly
            // into PasscodeChangeData.
            api.service.voidPaymentMethod(
                accessToken,
                userId,
                method,
                GrantRequest(Grant(grantId)),
            )
        }

    // sendForgetVerifications
    suspend fun sendForgetVerifications(
        accessToken: String,
        userId: String,
        channel: String,
    ): ApiResult<ApiPayload> =
        send { api.service.requestPasscodeVerification(accessToken, userId, VerificationRequest(channel)) }

    // getRedirectUrl
    suspend fun getRedirectUrl(
        accessToken: String,
        userId: String,
        payload: String,
        provider: String,
    ): ApiResult<CardEntryUiState> =
        fetch {
            // This calls addPaymentMethod with a PaymentData body that holds the raw payload
            // string and the provider wrapped in CreditCardPaymentData. Because it goes through
            // fetch, the result is typed as CardEntryUiState rather than the shared ApiPayload.
            api.service.addPaymentMethod(
                accessToken,
                userId,
                PaymentData(payload, CreditCardPaymentData(provider)),
            )
        }

    // sendVerifications
    suspend fun sendVerifications(
        accessToken: String,
        userId: String,
        channel: String,
    ): ApiResult<ApiPayload> =
        send { api.service.createVerification(accessToken, userId, VerificationRequest(channel)) }

    // resetPasscode
    suspend fun resetPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        send {
            // This sends the same body as checkResetPasscode with the flag set to true, so a
            // caller that swaps the two methods changes only that boolean.
            api.service.resetTransactionPasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, true, Grant(grantId)),
            )
        }

    // setPasscode
    suspend fun setPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
    ): ApiResult<ApiPayload> =
        send { api.service.createTransactionPasscode(accessToken, userId, PasscodeData(passcode, true)) }

    // setDefaultMethod
    suspend fun setDefaultMethod(
        accessToken: String,
        userId: String,
        method: String,
        payType: String,
    ): ApiResult<ApiPayload> =
        send {
            // The payType string is wrapped in PayTypeRequest as the body, while the method
            // identifier is passed separately.
            api.service.setDefaultPaymentMethod(
                accessToken,
                userId,
                method,
                PayTypeRequest(payType),
            )
        }

    // updatePasscode
    suspend fun updatePasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        send {
            // This is the true-flag partner of checkUpdatePasscode, with the same grant wrapping
            // and the same service call.
            api.service.updateTransactionPasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, true, Grant(grantId)),
            )
        }

    // verifyForgetVerificationCode — service.verifyForgetVerificationCode() returns GrantResponse.
    suspend fun verifyForgetVerificationCode(
        accessToken: String,
        userId: String,
        passcode: String,
        channel: String,
    ): ApiResult<GrantResponse> =
        fetch {
            // This builds the same VerificationVerify(passcode, channel) body as
            // verifyVerificationCode, but it calls confirmPasscodeVerification and goes through
            // fetch, so callers get a GrantResponse instead of ApiPayload.
            api.service.confirmPasscodeVerification(
                accessToken,
                userId,
                VerificationVerify(passcode, channel),
            )
        }

    // verifyVerificationCode
    suspend fun verifyVerificationCode(
        accessToken: String,
        userId: String,
        passcode: String,
        channel: String,
    ): ApiResult<ApiPayload> =
        send {
            // The channel string passed here matches the one given to sendVerifications. The body
            // pairs the entered passcode with that channel, and the result comes back through send
            // as ApiPayload.
            api.service.verifyVerification(
                accessToken,
                userId,
                VerificationVerify(passcode, channel),
            )
        }
}
