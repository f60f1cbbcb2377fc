/*
 * Pages the list by startIndex and maxCount. The Flowable sends the GET when subscribed and errors
 * with HttpException on a non-2xx status.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.frontend.FrontendListReturnCode
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's front-end content list (CDN host).
 */
interface FrontendService {

    @GET("webapi/Frontend/GetFrontendList")
    fun getFrontendList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Flowable<FrontendListReturnCode>
}
