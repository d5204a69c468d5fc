/*
 * Reads the newest last-known location across the enabled providers and wraps it for event
 * parameters.
 */
package analytics.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device location sent with events: the most recent last-known fix of the location providers.
 */
class ConfigStore(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    class LocationValue(private val location: Location?) {
        fun getValue(): Location? = location
    }

    @SuppressLint("MissingPermission")
    private fun lastKnown(): Location? = try {
        // Reads each enabled provider's cached fix, skips providers without one, and keeps the fix
        // with the latest time.
        locationManager?.getProviders(true)
            ?.mapNotNull { locationManager.getLastKnownLocation(it) }
            ?.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        // Without a location permission the lookup throws, and that counts as no location.
        null
    }

    fun hasLocation(): Boolean = lastKnown() != null

    fun getLocation(): LocationValue = LocationValue(lastKnown())
}
