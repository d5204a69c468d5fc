package jp.co.valvilio.carlifeapp.data.drivingLog

import com.google.android.gms.maps.model.LatLng
import app.util2.toLocationPair
import com.squareup.moshi.Json
/**
 * Data class that holds logs of driving log
 */
data class DrivingLogData(
    @Json(name = "routeId")
    var routeId: String?,
    @Json(name = "locations")
    var locationDataList: MutableList<DrivingLocationData>? = null
) {
    /**
     * Method to convert DrivingLocationData to pairs of time and LatLng
     * @return A list of time and LatLng pairs
     */
    fun makeLocationWithTimeList(): List<Pair<Long, LatLng>> {
        val latLngs = mutableListOf<Pair<Long, LatLng>>()

        // A null list is treated as empty, so the result is an empty list, not null.
        for (drivingLocationData in locationDataList ?: listOf()) {
            val latLng = toLocationPair(
                drivingLocationData.time,
                drivingLocationData.latitude,
                drivingLocationData.longitude
            )
            // Points that toLocationPair rejects (returns null for) are dropped; the rest keep
            // their input order.
            latLng?.let(latLngs::add)
        }

        return latLngs
    }
}
