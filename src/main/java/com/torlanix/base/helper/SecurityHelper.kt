package com.torlanix.base.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Guards the member data screens: detecting a screenshot means reading the picture library, so this
 * checks that permission and asks for it through [callback] when it is missing.
 */
class SecurityHelper(private val callback: Callback) {

    interface Callback {
        fun onRequestPermission(permission: String)
    }

    val readImagesPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    fun canReadScreenshots(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, readImagesPermission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission() {
        callback.onRequestPermission(readImagesPermission)
    }
}
