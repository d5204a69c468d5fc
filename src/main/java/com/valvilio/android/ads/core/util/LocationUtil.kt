package com.valvilio.android.ads.core.util

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.valvilio.android.ads.core.logging.Logger

/**
 * Helpers for the location listener.
 *
 * @param _context       The context used to obtain the location service.
 * @param _locationListener The listener that receives location updates.
 */
class LocationUtil(_context: Context, private val _locationListener: LocationListener) {
    /**
     * The cast assumes LOCATION_SERVICE always returns a LocationManager. It fails at construction
     * otherwise.
     */
    private val _locationManager: LocationManager =
        _context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * A failure to unregister is only logged, so callers never see an exception from this call.
     */
    fun disconnect() {
        try {
            _locationManager.removeUpdates(_locationListener)
        } catch (e: Exception) {
            Logger.e("Couldn't remove Updates.", e)
        }
    }

    /**
     * Get the last known location.
     *
     * @return The most recent recorded location.
     */
    fun getLastKnown(): Location? {
        var lastLocation: Location? = null
        // Empty Criteria with enabledOnly = true. Returns null when no provider is enabled, and
        // then this method returns null.
        val bestProvider = _locationManager.getBestProvider(Criteria(), true)
        if (bestProvider != null) {
            try {
                lastLocation = _locationManager.getLastKnownLocation(bestProvider)
            } catch (e: Exception) {
                Logger.e("Couldn't get the last known location.", e)
                _locationListener.onProviderDisabled(bestProvider)
            }
        }
        return lastLocation
    }

    /**
     * Determines whether one Location reading is better than the current Location fix.
     *
     * @param newlocation         The new Location that you want to evaluate.
     * @param currentBestLocation The current Location fix, to which you want to compare the new
     * one.
     * @return true if the new Location is better, based on recency and accuracy.
     */
    fun isBetterLocation(newlocation: Location, currentBestLocation: Location?): Boolean {
        var isBetterLocation = false
        if (currentBestLocation == null) {
            // A new location is always better than no location
            isBetterLocation = true
        } else {
            // Check whether the new location fix is newer or older
            val timeDelta = newlocation.time - currentBestLocation.time
            // TWO_MINUTES is 120000 ms. For example, a fix 150000 ms newer always wins, and one
            // 150000 ms older always loses, whatever its accuracy.
            val isSignificantlyNewer = timeDelta > TWO_MINUTES
            val isSignificantlyOlder = timeDelta < -TWO_MINUTES
            val isNewer = timeDelta > 0

            if (isSignificantlyNewer) {
                isBetterLocation = true
            } else if (isSignificantlyOlder) {
                isBetterLocation = false
            } else {
                // Check whether the new location fix is more or less accurate
                val accuracyDelta = newlocation.accuracy - currentBestLocation.accuracy
                val isLessAccurate = accuracyDelta > 0f
                val isMoreAccurate = accuracyDelta < 0f
                val isSignificantlyLessAccurate = accuracyDelta > 200f

                val isFromSameProvider =
                    newlocation.provider == currentBestLocation.provider

                if (isMoreAccurate) {
                    isBetterLocation = true
                } else if (isNewer && !isLessAccurate) {
                    isBetterLocation = true
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    isBetterLocation = true
                }
            }
        }
        return isBetterLocation
    }

    /**
     * Returns false if no provider is enabled or the check throws. The empty message is still
     * logged with the exception.
     */
    fun isEnabled(): Boolean {
        return try {
            val locationProvider = _locationManager.getBestProvider(Criteria(), true)
            if (locationProvider != null) _locationManager.isProviderEnabled(locationProvider)
            else false
        } catch (e: Exception) {
            Logger.e("", e)
            false
        }
    }

    /**
     * Starts the location updates for the activity.
     */
    fun update() {
        // Get the provider to get location from
        val locationProvider = _locationManager.getBestProvider(Criteria(), true)

        if (locationProvider != null) {
            try {
                // isEnabled queries the best provider a second time, so its answer may differ from
                // locationProvider.
                if (!isEnabled()) {
                    _locationListener.onProviderDisabled(locationProvider)
                } else {
                    // A minimum time of 0 ms and a minimum distance of 0 m deliver every update
                    // the provider produces.
                    _locationManager.requestLocationUpdates(
                        locationProvider,
                        0L,
                        0f,
                        _locationListener
                    )
                }
            } catch (e: Exception) {
                // Failures, including permission errors, are turned into onProviderDisabled for
                // the same provider.
                Logger.e("Couldn't get the location details.", e)
                _locationListener.onProviderDisabled(locationProvider)
            }
        }
    }

    companion object {
        private const val TWO_MINUTES: Long = 1000 * 60 * 2
    }
}
