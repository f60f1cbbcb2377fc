package com.torlanix.base.postnotification

/** What the notification prompt leads to: REQUEST asks the system permission next. */
enum class PostNotificationMode {
    REQUEST,
}
