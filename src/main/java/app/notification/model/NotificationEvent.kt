package app.notification.model

/** A notification the app posts itself: its kind, text, the link it opens and any extra data. */
data class NotificationEvent(
    val type: String?,
    val title: String?,
    val message: String?,
    val link: String?,
    val extra: String?,
)
