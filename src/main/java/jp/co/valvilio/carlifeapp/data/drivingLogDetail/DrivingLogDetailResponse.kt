/*
 * Holds the locations array of a driving log detail response and turns it into (time, LatLng)
 * pairs.
 */
package jp.co.valvilio.carlifeapp.data.drivingLogDetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util2.toLocationPair

import app.deeplink.parseDoubleOrNull

import com.google.android.gms.maps.model.LatLng

@JsonClass(generateAdapter = true)
data class DrivingLogDetailResponse(
    @Json(name = "locations") var locationDataList: List<DrivingLogDetailResponseData>?
) {
    /**
     * Each entry's time and coordinate strings are parsed and passed to toLocationPair; entries
     * for which it returns null are dropped, and a null list yields an empty list instead of null.
     */
    fun makeLocationWithTimeList(): List<Pair<Long, LatLng>> {
        return locationDataList?.mapNotNull { from ->
            toLocationPair(
                time = from.timeTypeToLong(),
                latitude = from.latitude?.let { it.parseDoubleOrNull() },
                longitude = from.longitude?.let { it.parseDoubleOrNull() }
            )
        } ?: emptyList()
    }
}
