package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The shop's cached read API (CDN host, paths under webapi/), RxJava flavour.
 */
interface CdnService {

    /**
     * params: cidList[i], maxCount, orderBy, startIndex.
     */
    @GET("webapi/SalePage/GetRecommendSalePageList/{shopId}")
    fun getRecommendSalePageList(
        @Path("shopId") shopId: Int,
        @QueryMap params: Map<String, String>,
    ): Flowable<RecommendSalePageListReturnCode>

    @GET("webapi/VipMember/GetVIPMemberDisplaySettings")
    fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Flowable<VIPMemberDisplaySettings>
}
