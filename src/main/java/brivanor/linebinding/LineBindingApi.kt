/*
 * Declares the Retrofit endpoints of the LINE binding on the web host, plus one lazily built
 * service for them. Every call sends shopId as a query parameter. The service reuses the app's
 * OkHttp client and Gson instance, so their settings apply here too.
 */
package brivanor.linebinding

import app.api.MemberApiResponse
import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.base.api.TorlaNixApiClientV2
import config.NyConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Binding the member's LINE account (web host): the privacy policy the member agrees to first,
 * then the binding itself with the LINE login's access token.
 */
interface LineBindingPrivacyService {
    /**
     * All parameters go in the query string with no body. The raw Response is returned, so the
     * caller checks its status.
     */
    @POST("webapi/LineBinding/BindLineMember")
    suspend fun bindLineMember(
        @Query("shopId") shopId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("accessToken") accessToken: String,
        @Query("appVersion") appVersion: String,
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
    ): Response<BindingLineMember>

    /** The policy as HTML. */
    @GET("webapi/LineBinding/GetPrivacyPolicy")
    suspend fun getPrivacyPolicy(@Query("shopId") shopId: Int): Response<MemberApiResponse<String>>

    /**
     * The reply's data is untyped; callers read only its return code and message.
     */
    @POST("webapi/LineBinding/AgreePrivacyPolicy")
    suspend fun agreePrivacyPolicy(@Query("shopId") shopId: Int): Response<MemberApiResponse<Any>>
}

object LineBindingApi {
    /**
     * Built on first use. The scheme defaults to https when the config gives none, and the base
     * URL ends with the slash that Retrofit needs.
     */
    val service: LineBindingPrivacyService by lazy {
        Retrofit.Builder()
            .baseUrl("${NyConfig.value("serverScheme", "https")}://${NyConfig.getWebServerHostName()}/")
            .client(TorlaNixApiClientV2.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(TorlaNixApiClientV2.gson))
            .build()
            .create(LineBindingPrivacyService::class.java)
    }
}
