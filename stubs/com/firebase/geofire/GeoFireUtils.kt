// Stands in for GeoFire's common utilities (com.firebase:geofire-android-common, not served):
// geohashes, the geohash ranges that cover a circle, and distances in metres.
package com.firebase.geofire

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Coordinates are not checked here, while GeoFire's GeoLocation throws IllegalArgumentException
 * for a latitude outside -90..90 or a longitude outside -180..180.
 */
class GeoLocation(@JvmField val latitude: Double, @JvmField val longitude: Double)

class GeoQueryBounds(@JvmField val startHash: String, @JvmField val endHash: String)

object GeoFireUtils {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    private const val EARTH_RADIUS_M = 6371008.8

    @JvmStatic
    fun getGeoHashForLocation(location: GeoLocation, precision: Int = 10): String {
        var latRange = doubleArrayOf(-90.0, 90.0)
        var lngRange = doubleArrayOf(-180.0, 180.0)
        val hash = StringBuilder()
        var bits = 0
        var bit = 0
        var even = true
        while (hash.length < precision) {
            val range = if (even) lngRange else latRange
            val value = if (even) location.longitude else location.latitude
            val mid = (range[0] + range[1]) / 2
            bits = bits shl 1
            if (value >= mid) { bits = bits or 1; range[0] = mid } else range[1] = mid
            even = !even
            if (++bit == 5) { hash.append(BASE32[bits]); bits = 0; bit = 0 }
        }
        return hash.toString()
    }

    /** Great-circle distance in metres. */
    @JvmStatic
    fun getDistanceBetween(a: GeoLocation, b: GeoLocation): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2).pow(2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(h))
    }

    /**
     * Hash ranges that together hold every point within [radius] metres of [center]: the cells,
     * at a precision whose cell is larger than the radius, of the centre and of the points one
     * radius away in each direction.
     */
    @JvmStatic
    fun getGeoHashQueryBounds(center: GeoLocation, radius: Double): List<GeoQueryBounds> {
        // cell height in metres per precision 1..9
        val cellHeights = doubleArrayOf(5000000.0, 625000.0, 156000.0, 19500.0, 4890.0, 610.0, 153.0, 19.1, 4.77)
        val precision = (cellHeights.indexOfLast { it >= radius } + 1).coerceIn(1, 9)
        val dLat = Math.toDegrees(radius / EARTH_RADIUS_M)
        val dLng = dLat / cos(Math.toRadians(center.latitude)).coerceAtLeast(0.01)
        val prefixes = LinkedHashSet<String>()
        for (i in -1..1) for (j in -1..1) {
            val point = GeoLocation(
                (center.latitude + i * dLat).coerceIn(-90.0, 90.0),
                ((center.longitude + j * dLng + 540.0) % 360.0) - 180.0
            )
            prefixes.add(getGeoHashForLocation(point, precision))
        }
        return prefixes.map { GeoQueryBounds(it, "$it~") }
    }
}
