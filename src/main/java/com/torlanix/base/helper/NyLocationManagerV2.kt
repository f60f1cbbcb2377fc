/*
 * startUpdates registers one listener instance with each enabled network or GPS provider and
 * stopUpdates removes it from all of them; the updating flag stops a second start from registering
 * twice and makes stop a no-op before any registration. Each fix is kept for the location getter
 * and passed on as latitude and longitude. The getter prefers that fix, then the newest cached fix
 * of any enabled provider.
 */
package com.torlanix.base.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.bootstrap.AppContext
import location.LocationUpdateListener
import location.WebViewPostLocation

/**
 * The device's position for a screen that asked for it through [permissionHelper]: while started
 * it follows the network and GPS providers and tells [listener] of each fix. Callbacks run on
 * [looper], the main thread when null.
 */
class NyLocationManagerV2(
    val permissionHelper: PermissionHelper,
    private val listener: LocationUpdateListener,
    private val looper: Looper?,
) {
    /**
     * The application context, with the service looked up on each access; a null manager skips
     * every provider call.
     */
    private val context: Context get() = AppContext.context
    private val manager: LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    private var lastLocation: Location? = null
    private var updating = false

    private val locationListener = LocationListener { newLocation ->
        lastLocation = newLocation
        listener.onLocationChanged(WebViewPostLocation(newLocation.latitude, newLocation.longitude))
    }

    /** The latest known position; before any fix, a position at 0,0. */
    val location: Location
        get() = lastLocation ?: lastKnownLocation() ?: Location(LocationManager.NETWORK_PROVIDER)

    /**
     * Either fine or coarse suffices.
     */
    fun hasLocationPermission(): Boolean = PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        val manager = manager ?: return
        if (updating || !hasLocationPermission()) return
        val providers = manager.getProviders(true).filter {
            it == LocationManager.NETWORK_PROVIDER || it == LocationManager.GPS_PROVIDER
        }
        for (provider in providers) {
            // Asks each provider for fixes at least 10 s and 10 m apart.
            manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, looper ?: Looper.getMainLooper())
        }
        // Stays false when no listed provider is enabled, so a later start can try again.
        updating = providers.isNotEmpty()
    }

    /** The map screen's name for [startUpdates]. */
    fun startLocationUpdates() = startUpdates()

    fun stopUpdates() {
        if (!updating) return
        manager?.removeUpdates(locationListener)
        updating = false
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = manager ?: return null
        if (!hasLocationPermission()) return null
        // Unlike startUpdates, considers every enabled provider; of a GPS fix stamped 1000 and a
        // network fix stamped 2000, the network one wins.
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    private companion object {
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        const val MIN_TIME_MS = 10_000L
        const val MIN_DISTANCE_M = 10f
    }
}
