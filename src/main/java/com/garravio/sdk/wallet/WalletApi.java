/*
 * Declares the wallet's HTTP endpoints for Retrofit. Each method takes a trailing Kotlin
 * Continuation, the shape Kotlin gives a suspend function, and returns Object. The awaited value
 * is a Retrofit Response wrapping the body type named in the Continuation. Every call except
 * settings, login and theme sends the N1-ACCESS-TOKEN header and fills the user-uuid path segment,
 * so callers need both values before using those calls.
 */
package com.garravio.sdk.wallet;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletApi {
    @GET(value = "settings")
    public Object getSettings(kotlin.coroutines.Continuation<? super Response<WalletSettings>> continuation);

    /**
     * The login body is posted without the token header, and the call yields MultipassData.
     */
    @POST(value = "users/multipass-login")
    public Object multipassLogin(@Body LoginData request, kotlin.coroutines.Continuation<? super Response<MultipassData>> continuation);

    @GET(value = "users/{user-uuid}")
    public Object getUser(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, kotlin.coroutines.Continuation<? super Response<User>> continuation);

    @POST(value = "users/{user-uuid}/payment-methods")
    public Object addPaymentMethod(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body PaymentData paymentData, kotlin.coroutines.Continuation<? super Response<CardEntryUiState>> continuation);

    /**
     * Reset and update both PUT a PasscodeChangeData, reset to the /reset path and update to the
     * collection path. Create POSTs a PasscodeData instead.
     */
    @PUT(value = "users/{user-uuid}/transaction-passcodes/reset")
    public Object resetTransactionPasscode(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body PasscodeChangeData passcodeChangeData, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    @POST(value = "users/{user-uuid}/transaction-passcodes")
    public Object createTransactionPasscode(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body PasscodeData passcodeData, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    /**
     * Granting permission yields a GrantResponse, the same body type that
     * confirmPasscodeVerification returns.
     */
    @POST(value = "users/{user-uuid}/grant")
    public Object grantPermission(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body GrantPasscodeData grantPasscodeData, kotlin.coroutines.Continuation<? super Response<GrantResponse>> continuation);

    /**
     * request-verification and confirm-verification form a pair. The request returns no body
     * (Unit), while the confirmation returns a GrantResponse.
     */
    @POST(value = "users/{user-uuid}/transaction-passcodes/request-verification")
    public Object requestPasscodeVerification(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body VerificationRequest verificationRequest, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    @POST(value = "users/{user-uuid}/transaction-passcodes/confirm-verification")
    public Object confirmPasscodeVerification(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body VerificationVerify verificationVerify, kotlin.coroutines.Continuation<? super Response<GrantResponse>> continuation);

    /**
     * payType travels as a query parameter, and Retrofit leaves it out of the URL when it is null.
     */
    @GET(value = "users/{user-uuid}/payment-methods")
    public Object listPaymentMethods(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Query(value = "payType") String payType, kotlin.coroutines.Continuation<? super Response<CardsResponse>> continuation);

    /**
     * Both set-default and void pick the method by the payment-method-id path segment. set-default
     * posts a PayTypeRequest, and void posts a GrantRequest.
     */
    @POST(value = "users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    public Object setDefaultPaymentMethod(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Path(value = "payment-method-id") String paymentMethodId, @Body PayTypeRequest payTypeRequest, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    @POST(value = "users/{user-uuid}/payment-methods/{payment-method-id}/void")
    public Object voidPaymentMethod(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Path(value = "payment-method-id") String paymentMethodId, @Body GrantRequest grantRequest, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    /**
     * Fetching the theme needs neither the token nor a user id.
     */
    @GET(value = "theme")
    public Object getTheme(kotlin.coroutines.Continuation<? super Response<VerifyDescriptionState>> continuation);

    @PUT(value = "users/{user-uuid}/transaction-passcodes")
    public Object updateTransactionPasscode(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body PasscodeChangeData passcodeChangeData, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    /**
     * These use the general verifications path with the same request types as the passcode pair,
     * but the verify call returns no body.
     */
    @POST(value = "users/{user-uuid}/verifications")
    public Object createVerification(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body VerificationRequest verificationRequest, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    @POST(value = "users/{user-uuid}/verifications/verify")
    public Object verifyVerification(@Header(value = "N1-ACCESS-TOKEN") String accessToken, @Path(value = "user-uuid") String userUuid, @Body VerificationVerify verificationVerify, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);
}
