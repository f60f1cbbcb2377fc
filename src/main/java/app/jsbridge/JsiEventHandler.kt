package app.jsbridge

/**
 * Public interface for handling a JSI event. Handlers are registered in a
 * [JsiEventBridge] and receive the events of their [method] and [eventName].
 *
 * @param T the parsed event payload type, annotated with [JsiEvent].
 */
interface JsiEventHandler<T> {
    val method: JsiMethod
    val eventName: String

    /**
     * Called from onResult only with non-null, non-blank text.
     */
    fun parse(payload: String): T

    /**
     * Parses [data] unless it is null or blank and passes the result to [onParsedResult].
     */
    fun onResult(
        data: String?,
        requestCode: String?,
    ): String? = if (data == null || data.isBlank()) {
        // Null or blank data never reaches parse; handlers then get a null result.
        onParsedResult(null, requestCode)
    } else {
        onParsedResult(parse(data), requestCode)
    }

    fun onParsedResult(
        data: T?,
        requestCode: String?,
    ): String?
}
