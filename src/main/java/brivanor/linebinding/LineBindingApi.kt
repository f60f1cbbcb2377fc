package brivanor.linebinding

import app.api.MemberApiResponse
import com.torlanix.base.api.TorlaNixApiClientV2
import config.NyConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The privacy policy the member agrees to before binding a LINE account (web host). */
interface LineBindingPrivacyService {
    /** The policy as HTML. */
    @GET("webapi/LineBinding/GetPrivacyPolicy")
    suspend fun getPrivacyPolicy(@Query("shopId") shopId: Int): Response<MemberApiResponse<String>>

    @POST("webapi/LineBinding/AgreePrivacyPolicy")
    suspend fun agreePrivacyPolicy(@Query("shopId") shopId: Int): Response<MemberApiResponse<Any>>
}

object LineBindingApi {
    val service: LineBindingPrivacyService by lazy {
        Retrofit.Builder()
            .baseUrl("${NyConfig.value("serverScheme", "https")}://${NyConfig.getWebServerHostName()}/")
            .client(TorlaNixApiClientV2.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(TorlaNixApiClientV2.gson))
            .build()
            .create(LineBindingPrivacyService::class.java)
    }
}
