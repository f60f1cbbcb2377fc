package app.jsbridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import ui.observers.toJsonString

/**
 * Holds registered [JsiEventHandler]s and forwards JSI payloads to them.
 *
 * It provides:
 * - [dispatch] for passing an event to the handlers of a [JsiMethod] whose event name matches
 * - [onJsiResult] as the [JavascriptInterface] that WebViews call back
 */
open class JsiEventBridge {

    /**
     * Handlers are matched in insertion order, and a duplicate registration is called once per
     * entry.
     */
    val handlers = mutableListOf<JsiEventHandler<*>>()

    /**
     * Parse the JSI payload into a [JsiEventPayload]; a null or blank payload gives an empty event.
     */
    fun parsePayload(payload: String?): JsiEventPayload {
        return if (payload.isNullOrBlank()) {
            // With an empty event type, dispatch reaches only handlers whose eventName is empty.
            JsiEventPayload(eventType = "", data = null, requestCode = null)
        } else {
            Gson().fromJson(payload, JsiEventPayload::class.java)
        }
    }

    /**
     * Pass the parsed event to every handler of [targetMethod] whose event name equals the event type.
     */
    fun dispatch(targetMethod: JsiMethod, payload: String?) {
        val event = parsePayload(payload)
        // Every handler matching both method and event type is called, and their return values are
        // discarded.
        handlers.filter { it.method == targetMethod && it.eventName == event.eventType }
            .forEach { it.onResult(event.data?.toJsonString(), event.requestCode) }
    }

    @JavascriptInterface
    fun onJsiResult(payload: String) {
        val event: OnJsiResultPayload = if (payload.isNotBlank()) {
            Gson().fromJson(payload, OnJsiResultPayload::class.java)
        } else {
            OnJsiResultPayload(null, null)
        }
        // This matches on method alone and ignores eventName, so every OnJsiResult handler gets
        // each result.
        handlers.filter { it.method == JsiMethod.OnJsiResult }
            .forEach { it.onResult(event.data?.toJsonString(), event.requestCode) }
    }
}
