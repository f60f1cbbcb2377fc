package com.torlanix.base.helper

import android.os.Build

/** A runtime permission the app asks for, and the first SDK on which it must be granted. */
enum class PermissionType(val permission: String, val minSdk: Int) {
    notification("android.permission.POST_NOTIFICATIONS", Build.VERSION_CODES.TIRAMISU),
    screenshotDetect("android.permission.DETECT_SCREEN_CAPTURE", Build.VERSION_CODES.UPSIDE_DOWN_CAKE),
}
