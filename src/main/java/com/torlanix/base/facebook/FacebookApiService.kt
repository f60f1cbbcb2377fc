package com.torlanix.base.facebook

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Facebook Graph API (host: NyConfig setting "facebookGraphHostName", graph.facebook.com by default).
 */
interface FacebookApiService {

    /**
     * The attachments of a fan-page post, as the raw JSON text.
     */
    @GET("{postId}/attachments")
    fun getFBPhotos(@Path("postId") postId: String, @Query("access_token") accessToken: String): Flowable<String>
}
