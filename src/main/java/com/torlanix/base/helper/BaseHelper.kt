package com.torlanix.base.helper

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import provider.ActivityProvider

/** Permission checks for the activity the provider holds. */
class BaseHelper(private val provider: ActivityProvider) {

    /**
     * True when the permission is granted, or when the running SDK predates the one that asks for
     * it. False once the activity is gone.
     */
    fun hasPermission(type: PermissionType): Boolean {
        if (Build.VERSION.SDK_INT < type.minSdk) return true
        val activity = provider.activity ?: return false
        return ContextCompat.checkSelfPermission(activity, type.permission) == PackageManager.PERMISSION_GRANTED
    }
}
