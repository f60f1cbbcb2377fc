package com.torlanix.base.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import location.WebViewPostLocation

/** The device's position for a web page that asks for it, once the member allowed it. */
class PostLocationHelper(context: Context) {

    private val context = context.applicationContext

    fun hasPermissions(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** The newest position any enabled provider knows; null without permission or a fix. */
    @SuppressLint("MissingPermission")
    fun lastKnownLocation(): WebViewPostLocation? {
        if (LOCATION_PERMISSIONS.none { hasPermissions(it) }) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return null
        return WebViewPostLocation(location.latitude, location.longitude)
    }

    companion object {
        @JvmField
        val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
