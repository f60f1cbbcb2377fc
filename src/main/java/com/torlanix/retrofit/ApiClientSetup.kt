package com.torlanix.retrofit

import app.api.WebApiClient
import com.torlanix.base.api.TorlaNixApiClientV2

/**
 * Hands the clients built by TorlaNixApiClientV2 to the holders that the older code reads
 * (TorlaNixApiClient.INSTANCE and WebApiClient). Runs once at start, before the first request.
 */
object ApiClientSetup {

    @JvmStatic
    fun install() {
        val v2 = TorlaNixApiClientV2
        TorlaNixApiClient.INSTANCE.apply {
            webApiService = v2.webApiService
            loginApiService = v2.loginApiService
            trackService = v2.trackService
            cyteRoService = v2.cyteRoService
            api2Service = v2.api2Service
            cdnService = v2.cdnService
            cmsService = v2.cmsService
            shopService = v2.shopService
            frontendService = v2.frontendService
            defaultWebClient = v2.webGraphQLClient
            defaultCmsClient = v2.cdnGraphQLClient
            appWebClient = v2.webGraphQLClient
            appCmsClient = v2.cdnGraphQLClient
        }
        WebApiClient.webApiService = v2.webApiServiceKt
        WebApiClient.webCdnService = v2.cdnServiceKt
    }
}
