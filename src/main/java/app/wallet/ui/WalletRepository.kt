package app.wallet.ui

import com.garravio.sdk.wallet.CardEntryUiState
import com.garravio.sdk.wallet.CardsData
import com.garravio.sdk.wallet.CardsResponse
import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.GrantPasscodeData
import com.garravio.sdk.wallet.GrantRequest
import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.MultipassRequest
import com.garravio.sdk.wallet.PasscodeChangeData
import com.garravio.sdk.wallet.PasscodeData
import com.garravio.sdk.wallet.PayTypeRequest
import com.garravio.sdk.wallet.PaymentData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.VerificationVerify
import com.garravio.sdk.wallet.VerifyDescriptionState

/**
 * Thin typed wrappers over the Retrofit service.
 * One function per endpoint, returning ApiResult.
 */
internal class WalletRepository(
    val domain: String,
    publishKey: String,
    locale: String,
) {
    val api = ApiClient(domain, publishKey, locale)

    // settings
    suspend fun getSettings(): ApiResult<CardsData> = toResult(api.service.getSettings())

    // getUser
    suspend fun getUser(accessToken: String, userId: String): ApiResult<User> =
        toResult(api.service.getUser(accessToken, userId))

    // checkPasscode: same endpoint as setPasscode, flag false
    suspend fun checkPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(api.service.setPasscode(accessToken, userId, PasscodeData(passcode, false)))

    // checkResetPasscode: same endpoint as resetPasscode, flag false
    suspend fun checkResetPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.resetPasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, false, Grant(grantId)),
            ),
        )

    // multipass
    suspend fun multipassLogin(
        accessToken: String,
        rememberMe: Boolean,
    ): ApiResult<MultipassData> =
        toResult(api.service.multipassLogin(MultipassRequest(accessToken, rememberMe)))

    // getTheme
    suspend fun getTheme(): ApiResult<VerifyDescriptionState> = toResult(api.service.getTheme())

    // getGrant
    suspend fun getGrant(
        accessToken: String,
        userId: String,
        passcode: String,
    ): ApiResult<GrantResponse> =
        toResult(api.service.getGrant(accessToken, userId, GrantPasscodeData(passcode)))

    // checkUpdatePasscode: same endpoint as updatePasscode, flag false
    suspend fun checkUpdatePasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.updatePasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, false, Grant(grantId)),
            ),
        )

    // getPaymentMethods
    suspend fun getPaymentMethods(
        accessToken: String,
        userId: String,
        tag: String,
    ): ApiResult<CardsResponse> =
        toResult(api.service.getPaymentMethods(accessToken, userId, tag))

    // deletePaymentMethod
    suspend fun deletePaymentMethod(
        accessToken: String,
        userId: String,
        method: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.deletePaymentMethod(
                accessToken,
                userId,
                method,
                GrantRequest(Grant(grantId)),
            ),
        )

    // sendForgetVerifications
    suspend fun sendForgetVerifications(
        accessToken: String,
        userId: String,
        channel: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(api.service.sendForgetVerifications(accessToken, userId, VerificationRequest(channel)))

    // getRedirectUrl
    suspend fun getRedirectUrl(
        accessToken: String,
        userId: String,
        payload: String,
        provider: String,
    ): ApiResult<CardEntryUiState> =
        toResult(
            api.service.getRedirectUrl(
                accessToken,
                userId,
                PaymentData(payload, CreditCardPaymentData(provider)),
            ),
        )

    // sendVerifications
    suspend fun sendVerifications(
        accessToken: String,
        userId: String,
        channel: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(api.service.sendVerifications(accessToken, userId, VerificationRequest(channel)))

    // resetPasscode
    suspend fun resetPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.resetPasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, true, Grant(grantId)),
            ),
        )

    // setPasscode
    suspend fun setPasscode(
        accessToken: String,
        userId: String,
        passcode: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(api.service.setPasscode(accessToken, userId, PasscodeData(passcode, true)))

    // setDefaultMethod
    suspend fun setDefaultMethod(
        accessToken: String,
        userId: String,
        method: String,
        payType: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.setDefaultMethod(
                accessToken,
                userId,
                method,
                PayTypeRequest(payType),
            ),
        )

    // updatePasscode
    suspend fun updatePasscode(
        accessToken: String,
        userId: String,
        passcode: String,
        grantId: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.updatePasscode(
                accessToken,
                userId,
                PasscodeChangeData(passcode, true, Grant(grantId)),
            ),
        )

    // verifyForgetVerificationCode — service.verifyForgetVerificationCode() returns GrantResponse.
    suspend fun verifyForgetVerificationCode(
        accessToken: String,
        userId: String,
        passcode: String,
        channel: String,
    ): ApiResult<GrantResponse> =
        toResult(
            api.service.verifyForgetVerificationCode(
                accessToken,
                userId,
                VerificationVerify(passcode, channel),
            ),
        )

    // verifyVerificationCode
    suspend fun verifyVerificationCode(
        accessToken: String,
        userId: String,
        passcode: String,
        channel: String,
    ): ApiResult<ApiPayload> =
        parseTokenResponse(
            api.service.verifyVerificationCode(
                accessToken,
                userId,
                VerificationVerify(passcode, channel),
            ),
        )
}
