/*
 * Both requestPermissions overloads make the same decision in the same order, differing only in
 * the callback interface they report to. The asked flag is per instance, set by ask and never
 * cleared, so the settings or permanently-denied branch needs an earlier request through this same
 * helper.
 */
package com.torlanix.base.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permission.FragmentPermissionRequest
import permission.Permission
import permissions.PermissionState

/**
 * Runtime permission flow of one screen: reports a permission that is already granted, offers a
 * rationale when the system asks for one, and points to the app settings once asking again no
 * longer shows the system dialog.
 */
class PermissionHelper(private val request: FragmentPermissionRequest) {

    interface PermissionCallbacks {
        fun onPermissionGranted(permission: Permission)
        fun onPermissionDenied(requestAgainInvokable: () -> Unit)
        fun showRationale(requestAgainInvokable: () -> Unit)
        fun onOpenSettings()
        fun onCancelled()
    }

    interface Callback {
        fun onPermanentlyDenied()
        fun onShowRationale(function0: () -> Unit)
        fun onShowSettingsHint(function0: () -> Unit)
        fun onDenied()
        fun onPermissionGranted(rationalePermission: PermissionState)
    }

    private var asked = false

    fun requestPermissions(activity: Activity, callbacks: PermissionCallbacks, vararg permissions: String) {
        // One granted permission is enough: with fine denied and coarse granted, coarse is
        // reported.
        val granted = firstGranted(activity, permissions)
        when {
            granted != null -> callbacks.onPermissionGranted(Permission(granted))
            // Rationale comes before asked: after a first plain denial the system still offers a
            // rationale, and only once it stops does a repeat call reach the settings branch.
            permissions.any { request.shouldShowRationale(it) } -> callbacks.showRationale { ask(permissions) }
            asked -> callbacks.onOpenSettings()
            else -> ask(permissions)
        }
    }

    fun requestPermissions(activity: Activity, callback: Callback, vararg permissions: String) {
        val granted = firstGranted(activity, permissions)
        when {
            granted != null -> callback.onPermissionGranted(PermissionState(granted))
            permissions.any { request.shouldShowRationale(it) } -> callback.onShowRationale { ask(permissions) }
            // Reached only when nothing is granted, no rationale is due and this helper asked
            // before.
            asked -> callback.onPermanentlyDenied()
            else -> ask(permissions)
        }
    }

    private fun firstGranted(activity: Activity, permissions: Array<out String>): String? =
        permissions.firstOrNull {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    private fun ask(permissions: Array<out String>) {
        // Set before the request and regardless of its answer.
        asked = true
        // The vararg is copied into a new array; REQUEST_CODE identifies this request.
        request.request(arrayOf(*permissions), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 1001

        @JvmField
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        /** The location permissions, as the Kotlin callers name them. */
        @JvmField
        val permissions = LOCATION_PERMISSIONS
    }
}
