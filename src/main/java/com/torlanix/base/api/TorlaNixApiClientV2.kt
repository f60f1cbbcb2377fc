/*
 * Every Retrofit base and GraphQL client here shares one OkHttp client, with its cookie jar, and
 * one Gson instance. Bases and the services created from them are built lazily on first read, so a
 * host setting changed later does not reach a base already built. Only the VIP settings calls add
 * schedulers, running the CDN call on the IO scheduler.
 */
package com.torlanix.base.api

import app.api.OuterPointApi
import brivono.BackInStockApi
import cartapi.ShoppingCartApi
import com.google.gson.Gson
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.FrontendService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.ShopService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import config.NyConfig
import graphqlclient.GraphQLClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import repository.ActivityApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the clients of the shop's servers. Each host comes from NyConfig when its first client is
 * built (settings apiServerHostName, api2ServerHostName, cdnServerHostName, webServerHostName,
 * facebookGraphHostName, and serverScheme): the web host serves webapi/ (REST) and webapi/graphql, the CDN host its cached webapi/
 * reads and graphql, the API host login, the API2 host the BFF GraphQL (bff/graphql). JSON is
 * read with Gson; a body declared as String is the raw text. Cookies the servers set are kept
 * for the process.
 */
object TorlaNixApiClientV2 {

    @JvmField
    val gson: Gson = Gson()

    /**
     * Keyed by domain, path and name: a server setting the same cookie again replaces the stored
     * entry, while the same name on another path is kept separately.
     */
    private val cookieJar = object : CookieJar {
        private val cookies = LinkedHashMap<String, Cookie>()

        // OkHttp calls the jar from whichever thread runs a call, so both methods lock this
        // object.
        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // The parameter named cookies shadows the map, hence this.cookies.
            cookies.forEach { this.cookies["${it.domain}|${it.path}|${it.name}"] = it }
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val now = System.currentTimeMillis()
            // Expired entries are dropped only here, on the next request. A server deleting a
            // cookie sends it already expired: saving replaces the live entry under the same key,
            // and this line then removes it.
            cookies.values.removeAll { it.expiresAt < now }
            // Cookie.matches checks domain, path and the secure flag against the URL, so one jar
            // serves all hosts without sending a cookie elsewhere.
            return cookies.values.filter { it.matches(url) }
        }
    }

    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().cookieJar(cookieJar).build()

    /**
     * Scheme of every client: setting "serverScheme" ("http" for a server on this machine), else
     * https.
     */
    private fun baseUrl(host: String) = "${NyConfig.value("serverScheme", "https")}://$host/"

    /**
     * Retrofit asks converter factories in order: the scalars factory claims String bodies, so a
     * service returning String gets the raw text, and all other types fall to Gson. The RxJava 2
     * adapter lets services return Flowable.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * The base URL ends with a slash, which Retrofit requires, so a relative endpoint path
     * resolves under the host root.
     */
    private val web by lazy { retrofit(baseUrl(NyConfig.getWebServerHostName())) }
    private val cdn by lazy { retrofit(baseUrl(NyConfig.getCdnServerHostName())) }
    private val api by lazy { retrofit(baseUrl(NyConfig.getApiServerHostName())) }
    private val api2 by lazy { retrofit(baseUrl(NyConfig.getApi2ServerHostName())) }
    private val facebook by lazy { retrofit(baseUrl(NyConfig.value("facebookGraphHostName", "graph.facebook.com"))) }

    /**
     * The base that creates a service fixes its host: moving a service to another base sends all
     * its calls there.
     */
    val webApiService: WebApiService by lazy { web.create(WebApiService::class.java) }
    val webApiServiceKt: WebApiServiceKt by lazy { web.create(WebApiServiceKt::class.java) }
    val cyteRoService: CyteRoService by lazy { web.create(CyteRoService::class.java) }
    val shopService: ShopService by lazy { web.create(ShopService::class.java) }
    val couponService: CouponService by lazy { web.create(CouponService::class.java) }
    val activityApi: ActivityApi by lazy { web.create(ActivityApi::class.java) }
    val outerPointApi: OuterPointApi by lazy { web.create(OuterPointApi::class.java) }
    val backInStockApi: BackInStockApi by lazy { web.create(BackInStockApi::class.java) }
    val shoppingCartService: ShoppingCartApi.Service by lazy { web.create(ShoppingCartApi.Service::class.java) }
    val cdnService: CdnService by lazy { cdn.create(CdnService::class.java) }
    val cdnServiceKt: CdnServiceKt by lazy { cdn.create(CdnServiceKt::class.java) }
    val frontendService: FrontendService by lazy { cdn.create(FrontendService::class.java) }
    val cmsService: CmsService by lazy { cdn.create(CmsService::class.java) }
    val loginApiService: LoginApiService by lazy { api.create(LoginApiService::class.java) }
    val trackService: TrackService by lazy { api.create(TrackService::class.java) }
    val awsS3Service: AwsS3ApiClient.Service by lazy { api.create(AwsS3ApiClient.Service::class.java) }
    val api2Service: Api2Service by lazy { api2.create(Api2Service::class.java) }
    val facebookApiService: FacebookApiService by lazy { facebook.create(FacebookApiService::class.java) }

    /**
     * The lambda builds the URL whenever GraphQLClient invokes it, so scheme and host are read
     * then; persisted is false unless given.
     */
    private fun graphQLClient(host: () -> String, path: String, persisted: Boolean = false) =
        GraphQLClient({ baseUrl(host()) + path }, okHttpClient, gson, persisted)

    val webGraphQLClient: GraphQLClient by lazy { graphQLClient(NyConfig::getWebServerHostName, "webapi/graphql") }
    val cdnGraphQLClient: GraphQLClient by lazy { graphQLClient(NyConfig::getCdnServerHostName, "graphql") }
    /**
     * Both BFF clients post to the same endpoint and differ only in the persisted flag.
     */
    val bffClient: GraphQLClient by lazy { graphQLClient(NyConfig::getApi2ServerHostName, "bff/graphql") }
    val bffPersistedQueryClient: GraphQLClient by lazy { graphQLClient(NyConfig::getApi2ServerHostName, "bff/graphql", true) }

    /**
     * The shop's VIP display settings, delivered on the main thread.
     */
    fun getVIPSettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        cdnService.getVIPMemberDisplaySettings(shopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The shop's VIP display settings, delivered on the main thread.
     */
    fun getVipMemberDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> = getVIPSettings(shopId)
}
