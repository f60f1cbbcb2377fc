package app.jsbridge

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A JSI event. Carries an event type for sub-type discrimination,
 * a JsonObject data blob, and a requestCode passed on to the handlers.
 */
data class JsiEventPayload(
    @SerializedName("eventType")
    val eventType: String?,
    @SerializedName("data")
    val data: JsonObject?,
    @SerializedName("requestCode")
    val requestCode: String?,
)
