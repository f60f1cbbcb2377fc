package app.api

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brand.OuterPoint
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The member's points kept by an outside point system (web host).
 */
interface OuterPointApi {

    @GET("webapi/OuterPoint/GetOuterPoint")
    suspend fun getOuterPoint(@Query("pointId") pointId: String): OuterPoint

    companion object : OuterPointApi {
        override suspend fun getOuterPoint(pointId: String): OuterPoint =
            TorlaNixApiClientV2.outerPointApi.getOuterPoint(pointId)
    }
}
