/*
 * Retrofit declaration of the password-change call. The form-encoded POST sends the shop id and
 * the old and new passwords, and the server's LoginReturnCode arrives through an RxJava2 Flowable.
 */
package memberviews

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.login.LoginReturnCode
import config.NyConfig
import io.reactivex.Flowable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Changes the signed-in member's password (API host, under api/Login/). */
interface ChangePasswordService {

    @FormUrlEncoded
    @POST("api/Login/UpdateMemberPassword")
    fun updateMemberPassword(
        @Field("shopId") shopId: Int,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String,
    ): Flowable<LoginReturnCode>

    companion object {
        // The client is built once, on first access. The scheme (https by default) and the API
        // host are read only at that moment, so later changes to either are not picked up. It
        // reuses the shared OkHttp client and Gson instance.
        val instance: ChangePasswordService by lazy {
            Retrofit.Builder()
                .baseUrl("${NyConfig.value("serverScheme", "https")}://${NyConfig.getApiServerHostName()}/")
                .client(TorlaNixApiClientV2.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(TorlaNixApiClientV2.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ChangePasswordService::class.java)
        }
    }
}
