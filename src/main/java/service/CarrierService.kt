/*
 * Reads and updates the member's e-invoice carrier over Retrofit: Api declares the two web-host
 * endpoints, api builds the client on first use, and getCarrier and updateCarrier pass each raw
 * Response through ResponseHelper.handle before returning the body type.
 */
package service

import android.content.Context
import app.api.MemberApiResponse
import carrier.CarrierState
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.retrofit.ResponseHelper
import config.NyConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The member's e-invoice carrier on the server (web host). */
class CarrierService(private val context: Context?) {

    interface Api {
        @GET("webapi/VipMember/GetEInvoiceCarrier")
        suspend fun getCarrier(@Query("shopId") shopId: Int): Response<MemberApiResponse<CarrierState>>

        /**
         * Every value is sent as a query parameter rather than a request body; Retrofit leaves a
         * null isBarCodeFormatValid out of the URL.
         */
        @POST("webapi/VipMember/UpdateEInvoiceCarrier")
        suspend fun updateCarrier(
            @Query("shopId") shopId: Int,
            @Query("carrierCode") carrierCode: String,
            @Query("isBarCodeFormatValid") isBarCodeFormatValid: Boolean?,
        ): Response<MemberApiResponse<CarrierState>>
    }

    /**
     * Built lazily, so the scheme and host are read from NyConfig at the first call, not at
     * construction; a later change to that config does not reach this client.
     */
    private val api: Api by lazy {
        Retrofit.Builder()
            .baseUrl("${NyConfig.value("serverScheme", "https")}://${NyConfig.getWebServerHostName()}/")
            .client(TorlaNixApiClientV2.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(TorlaNixApiClientV2.gson))
            .build()
            .create(Api::class.java)
    }

    suspend fun getCarrier(shopId: Int): MemberApiResponse<CarrierState> = ResponseHelper.handle(api.getCarrier(shopId))

    suspend fun updateCarrier(shopId: Int, code: String, isBarCodeFormatValid: Boolean?): MemberApiResponse<CarrierState> =
        ResponseHelper.handle(api.updateCarrier(shopId, code, isBarCodeFormatValid))

    /** The text shown when the server gives no reason. */
    fun systemBusyMessage(): String = context?.getString(app.R.string.alert_system_busy).orEmpty()
}
