package com.torlanix.base.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Uploads to a pre-signed storage URL that the shop's API handed out.
 */
object AwsS3ApiClient {

    interface Service {
        @Multipart
        @POST
        suspend fun uploadPhoto(@Url preSignedUrl: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody>
    }

    val apiService: Service
        get() = TorlaNixApiClientV2.awsS3Service
}
