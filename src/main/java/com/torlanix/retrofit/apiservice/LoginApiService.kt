/*
 * Mixes three call styles. Flowable calls send on subscription and fail with HttpException on a
 * non-2xx status. Suspend calls answer the raw Response. The plain Call is run by the caller, for
 * example with the fetch() extension. None of the POSTs here carries a body: inputs go as query
 * parameters, and logout sends only a header.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.multipass.MultiPassData
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Member login and registration (API host, paths under api/Login/).
 */
interface LoginApiService {

    /**
     * rsaEncrypted and rsaSignature travel as query values that Retrofit URL-encodes as given; any
     * encoding before that is left to the caller.
     */
    @POST("api/Login/CreateMemberResetPasswordRequest")
    fun createTorlaNixMemberResetPasswordRequest(
        @Query("loginId") loginId: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("countryCode") countryCode: String,
        @Query("shopId") shopId: Int,
        @Query("email") email: String,
        @Query("rsaEncrypted") rsaEncrypted: String,
        @Query("rsaSignature") rsaSignature: String,
    ): Flowable<LoginReturnCode>

    @POST("api/Login/CreateThirdpartyMemberRegisterRequest")
    fun createThirdpartyMemberRegisterRequest(
        @Query("authSessionToken") authSessionToken: String,
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int,
    ): Flowable<ReturnCode>

    @GET("api/Login/GetThirdpartyMemberRegisterStatus")
    fun getThirdpartyMemberRegisterStatus(
        @Query("loginId") loginId: String,
        @Query("password") password: String,
        @Query("shopId") shopId: Int,
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * Ends the member's session on the server.
     */
    @POST("api/Login/Logout")
    suspend fun logout(@Header("Accept") accept: String): Response<ResponseBody>

    /**
     * The body is decoded into LoginLineInfo only on a 2xx status; otherwise body() is null and
     * errorBody() holds what the server sent.
     */
    @GET("api/Login/GetLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(@Query("shopId") shopId: Int): Response<LoginLineInfo>

    /**
     * A one-time token that signs the member in to the wallet.
     */
    @POST("api/Login/GetMultiPassToken")
    fun getMultiPassToken(
        @Query("appType") appType: String,
        @Query("guid") guid: String,
        @Query("source") source: String,
    ): Call<MultiPassData>
}
