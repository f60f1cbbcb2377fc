package app.bootstrap

/** Asks the main screen to request the post-notification permission. */
class PostNotificationEvent
