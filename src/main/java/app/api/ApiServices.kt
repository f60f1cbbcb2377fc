/*
 * Hands out the shared API client's login service, re-read on each access.
 */
package app.api

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.retrofit.apiservice.LoginApiService

object ApiServices {
    val loginApiService: LoginApiService
        get() = TorlaNixApiClientV2.loginApiService
}
