/*
 * Declares RxJava calls whose relative paths resolve against the base URL of the building Retrofit
 * instance. Nothing is sent until a Flowable is subscribed, and each subscription sends again. A
 * non-2xx status ends the stream with HttpException.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoRequest
import com.torlanix.data.model.cytero.CyteRoHistoryRoot
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * E-coupons (web host, paths under webapi/CyteRo/).
 */
interface CyteRoService {

    @GET("webapi/CyteRo/GetCyteRoDetail")
    fun getCyteRoDetail(
        @Query("id") cyteRoId: Long,
        @Query("shopId") shopId: Long,
        @Query("domainId") domainId: Int,
    ): Flowable<CyteRoIncludeDetail>

    /**
     * The request object is written as the JSON body by the registered converter, and no query
     * parameters are added.
     */
    @POST("webapi/CyteRo/SetMemberFirstDownloadCyteRoByAuto")
    fun setMemberFirstDownloadCyteRoByAuto(@Body request: CyteRoFirstDownloadByAutoRequest): Flowable<CyteRoFirstDownloadByAutoResponse>

    /** The logged-in member's used and expired e-coupons, latest first. */
    @GET("webapi/CyteRo/GetMemberCyteRoHistory")
    fun getMemberCyteRoHistory(@Query("shopId") shopId: Int): Flowable<CyteRoHistoryRoot>
}
