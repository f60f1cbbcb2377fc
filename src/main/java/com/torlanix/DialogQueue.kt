package com.torlanix

import java.util.TreeSet

/**
 * The main screen's pending start-up dialogs, each at most once, taken in the order of
 * [DialogType]: blocking notices first, offers and permission requests last.
 */
class DialogQueue {

    enum class DialogType {
        AppDisable,
        Announcement,
        ForceLogout,
        ForceLogin,
        Coupon,
        PopupAd,
        NotificationPermission,
        ScreenshotDetect,
    }

    private val pending = TreeSet<DialogType>()

    fun add(type: DialogType) {
        pending.add(type)
    }

    fun peek(): DialogType? = pending.firstOrNull()

    fun remove(type: DialogType) {
        pending.remove(type)
    }
}
