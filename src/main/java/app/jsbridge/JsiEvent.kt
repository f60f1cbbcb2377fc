package app.jsbridge

/**
 * Annotates classes that represent a JSI event payload.
 *
 * @property eventName specific event type.
 *   Two events from the same JSI method can carry different eventNames.
 * @property method which JSI method publishes this event.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsiEvent(
    val eventName: String = "",
    val method: JsiMethod,
)
