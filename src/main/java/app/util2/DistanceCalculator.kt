/*
 * Computes straight-line distances with Location.distanceTo, first turning Long coordinates into
 * degrees by dividing by 3.6e6, and turns on the map's my-location layer only when fine location
 * is granted. The private meter function backs both the Float kilometer result and the radius
 * check. Its null rule, where any null argument gives null, reaches them as null and as false.
 */
package app.util2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap

object DistanceCalculator {
    // Long coordinates are in milliseconds of arc (degrees * 3,600,000)
    private fun distanceMeters(lat1: Long?, lng1: Long?, lat2: Double?, lng2: Double?): Float? {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return null
        val startLocation = Location("").apply {
            latitude = lat1 / 3.6e6
            longitude = lng1 / 3.6e6
        }
        val endLocation = Location("").apply {
            latitude = lat2
            longitude = lng2
        }
        return startLocation.distanceTo(endLocation)
    }

    /**
     * Both points are scaled by the same 3.6e6 divisor, and the Float meter distance is divided by
     * 1000 before widening, so the Double keeps only Float precision.
     */
    fun distanceKilometersFromE6(
        lat1: Long?,
        lng1: Long?,
        lat2_1e6: Long?,
        lng2_1e6: Long?
    ): Double? {
        if (lat1 == null || lng1 == null || lat2_1e6 == null || lng2_1e6 == null) return null
        val startLocation = Location("").apply {
            latitude = lat1 / 3.6e6
            longitude = lng1 / 3.6e6
        }
        val endLocation = Location("").apply {
            latitude = lat2_1e6 / 3.6e6
            longitude = lng2_1e6 / 3.6e6
        }
        return (startLocation.distanceTo(endLocation) / 1000).toDouble()
    }

    fun distanceKilometers(
        lat1: Long?,
        lng1: Long?,
        lat2: Double?,
        lng2: Double?
    ): Float? = distanceMeters(lat1, lng1, lat2, lng2)?.div(1000)

    fun formatDistanceKm(
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double
    ): String {
        val startLocation = Location("").apply {
            latitude = startLat
            longitude = startLng
        }
        val distance = Location("").apply {
            latitude = endLat
            longitude = endLng
        }.distanceTo(startLocation) / 1000

        // Rounds to one decimal: 1234 m gives 1.234 km and prints "1.2". The decimal separator
        // follows the default locale.
        return String.format("%.1f", distance)
    }

    fun isWithinDistance(
        lat1: Long?,
        lng1: Long?,
        lat2: Double?,
        lng2: Double?,
        maxDistanceMeters: Double
    ): Boolean {
        // Missing coordinates count as outside, and a distance equal to the limit counts as
        // inside.
        val distance = distanceMeters(lat1, lng1, lat2, lng2) ?: return false
        return distance <= maxDistanceMeters
    }

    fun enableMyLocationIfGranted(googleMap: GoogleMap?, activity: Activity?) {
        val mapInstance = googleMap ?: return
        val currentActivity = activity ?: return
        val hasPermission = ContextCompat.checkSelfPermission(
            currentActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // setMyLocationEnabled needs a granted location permission, and only an
        // ACCESS_FINE_LOCATION grant gets this far, so a coarse-only grant leaves the layer off.
        if (!hasPermission) return
        mapInstance.setMyLocationEnabled(true)
    }
}
