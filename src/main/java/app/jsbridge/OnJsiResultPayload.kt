package app.jsbridge

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Payload received by [JsiEventBridge.onJsiResult].
 *
 * @param data    arbitrary JSON result
 * @param requestCode request code passed on to the handlers
 */
data class OnJsiResultPayload(
    @SerializedName("data")
    val data: JsonObject?,
    @SerializedName("requestCode")
    val requestCode: String?,
)
