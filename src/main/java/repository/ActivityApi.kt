/*
 * Retrofit description of the campaign detail request, with the companion acting as a ready
 * implementation.
 */
package repository

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.activity.ActivityDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Campaign ("activity") pages (web host).
 */
interface ActivityApi {

    @GET("webapi/Activity/GetActivityDetail")
    suspend fun getActivityDetail(@Query("activityId") activityId: Int, @Query("appId") applicationId: String): Response<ActivityDetail>

    /**
     * The companion implements the interface by delegating to TorlaNixApiClientV2.activityApi, so
     * callers can write ActivityApi.getActivityDetail without holding a client.
     */
    companion object : ActivityApi {
        override suspend fun getActivityDetail(activityId: Int, applicationId: String): Response<ActivityDetail> =
            TorlaNixApiClientV2.activityApi.getActivityDetail(activityId, applicationId)
    }
}
