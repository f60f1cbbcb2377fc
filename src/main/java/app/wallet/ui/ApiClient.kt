/*
 * Builds a Retrofit client for the wallet API. Its OkHttp client carries the publishable key and
 * locale through an interceptor, Moshi uses the shared adapters, and the base URL sits under the
 * given domain. The service is created only on first access.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient(
    domain: String,
    publishableKey: String,
    locale: String,
) {
    private val retrofit: Retrofit

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor(PublishableKeyInterceptor(publishableKey, locale))
            .build()

        retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(MoshiAdapters.moshi))
            .baseUrl("${domain}api/wallet/")
            .client(client)
            .build()
    }

    val service: WalletApi by lazy { retrofit.create(WalletApi::class.java) }
}
