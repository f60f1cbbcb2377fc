/*
 * Adds the publishable key header and a language cookie to every outgoing OkHttp request.
 */
package app.wallet.ui

import okhttp3.Interceptor
import okhttp3.Response

class PublishableKeyInterceptor(private val publishableKey: String, private val lang: String) : Interceptor {
    private val cookies: Map<String, String> = mapOf(Pair("lang", lang))

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().addHeader("N1-PUBLISHABLE-KEY", publishableKey)
        // With the single lang entry this yields "lang=en;" for lang "en".
        val value = cookies.entries.map { "${it.key}=${it.value};" }.joinToString()
        // addHeader appends rather than replacing any Cookie header already on the request.
        builder.addHeader("Cookie", value)
        return chain.proceed(builder.build())
    }
}
