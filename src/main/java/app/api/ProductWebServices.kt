package app.api

import com.torlanix.base.api.TorlaNixApiClientV2
import config.NyConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the product screens' REST services on the shop's web host (webapi/), with the shared
 * HTTP client and JSON reader of [TorlaNixApiClientV2].
 */
object ProductWebServices {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/")
            .client(TorlaNixApiClientV2.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(TorlaNixApiClientV2.gson))
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
