package com.torlanix.base.helper

import androidx.fragment.app.FragmentActivity
import provider.ActivityProvider

/** Runtime permissions for the activity the provider holds. */
class BaseHelper(private val provider: ActivityProvider) {

    /**
     * True when the permission is granted, or when the running SDK predates the one that asks for
     * it. False once the activity is gone.
     */
    fun hasPermission(type: PermissionType): Boolean {
        val activity = provider.activity ?: return false
        return PermissionRequestHelper.hasPermission(activity, type)
    }

    /** Asks for the permission, reporting each step to [callback]. */
    fun request(activity: FragmentActivity, callback: PermissionRequestHelper.Callback, type: PermissionType) {
        PermissionRequestHelper.request(activity, callback, type)
    }
}
