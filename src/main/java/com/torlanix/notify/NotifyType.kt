package com.torlanix.notify

/** The tabs of the notification centre: shop news and the member's own messages. */
enum class NotifyType {
    NormalMessage,
    MemberMessage,
}
