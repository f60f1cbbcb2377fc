package brivono

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The back-in-stock notices the member asks for by e-mail (web host). */
interface BackInStockApi {

    @GET("webapi/BackInStock/GetNotifySettings")
    suspend fun getNotifySettings(@Query("guid") guid: String): NotifySettings?

    /** How many notices the member has asked for and not yet received. */
    @GET("webapi/BackInStock/GetSubscribeCount")
    suspend fun getSubscribeCount(@Query("memberCode") memberCode: String): Int

    /** Replies "success" when the notice is kept. */
    @POST("webapi/BackInStock/Subscribe")
    suspend fun subscribe(
        @Query("memberCode") memberCode: String,
        @Query("itemId") itemId: String,
        @Query("itemName") itemName: String,
        @Query("guid") guid: String,
        @Body input: NotificationInput,
    ): String
}

/** Where the member's notices go; [emailNotification] is null until an e-mail was given. */
class NotifySettings(@SerializedName("EmailNotification") val emailNotification: EmailNotification?) {
    class EmailNotification(@SerializedName("Email") val email: String?)
}

/** The e-mail a notice is sent to. */
class NotificationInput(@SerializedName("Email") val email: String)
