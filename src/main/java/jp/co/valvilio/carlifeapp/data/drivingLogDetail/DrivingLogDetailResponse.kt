package jp.co.valvilio.carlifeapp.data.drivingLogDetail

import json.Json
import json.JsonClass

import app.util2.MapBoundsHelper

import app.deeplink.StringUtils

import com.google.android.gms.maps.model.LatLng

@JsonClass(generateAdapter = true)
data class DrivingLogDetailResponse(
    @Json(name = "locations") var locationDataList: List<DrivingLogDetailResponseData>?
) {
    /**
     * Points MapBoundsHelper.toLocationPair rejects are dropped, and a null list gives an empty
     * result. Unparsable coordinates reach it as null.
     */
    fun makeLocationWithTimeList(): List<Pair<Long, LatLng>> {
        return locationDataList?.mapNotNull { from ->
            MapBoundsHelper.toLocationPair(
                time = from.timeTypeToLong(),
                latitude = from.latitude?.let { StringUtils.parseDoubleOrNull(it) },
                longitude = from.longitude?.let { StringUtils.parseDoubleOrNull(it) }
            )
        } ?: emptyList()
    }
}
