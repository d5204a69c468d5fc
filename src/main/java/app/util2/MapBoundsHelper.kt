/*
 * Groups timestamped map points into runs, split wherever consecutive known times are at least
 * 300000 ms apart, then frames the map on them. fitMapToLocations passes the groups to
 * MapCameraUtils.showGroups, can animate the camera onto a box around every point, and reports 0
 * or 1 through its callback.
 */
package app.util2

import app.deeplink.MapCameraUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * 地図のカメラを、現在あるすべてのLatLngが画面内に収まるようにする
 * @param map 地図
 * @param locationDataList 地点リスト（日時, 緯度経度）
 * @param padding MapCameraUtils.showGroups に渡す余白
 * @param isAnimate カメラを全地点に合わせて動かすか
 * @param result 成功失敗を返す（0:成功, 1:失敗）
 */
fun fitMapToLocations(
    map: GoogleMap?,
    locationDataList: List<Pair<Long?, LatLng?>?>,
    padding: Int,
    isAnimate: Boolean = true,
    result: (Int) -> Unit,
) {
    val isSuccess = runCatching {
        val locationListGroup = groupLocationsByGap(locationDataList)

        // runCatching is inline, so this return leaves fitMapToLocations itself. result is called
        // once with 0 and is not called again below.
        if (locationListGroup.size == 0) {
            result(0)
            return
        }
        map?.let {
            MapCameraUtils.showGroups(it, locationListGroup, padding)
        }

        val current = LatLngBounds.Builder()

        for (latLngList in locationListGroup) {
            for (latLng in latLngList) {
                current.include(latLng)
            }
        }

        if (isAnimate)
            // With a null map, neither the call nor its arguments are evaluated. Otherwise, if no
            // point was included, LatLngBounds.Builder.build throws, and the catch turns that into
            // result(1). The 15 is padding in pixels.
            map?.animateCamera(CameraUpdateFactory.newLatLngBounds(current.build(), 15))
    }.isSuccess

    when (isSuccess) {
        true -> result(0)
        else -> result(1)
    }
}

/**
 * Returns null when any of the three parts is missing.
 */
fun toLocationPair(
    time: Long?,
    latitude: Double?,
    longitude: Double?,
): Pair<Long, LatLng>? {
    if (time == null || latitude == null || longitude == null) return null
    return time to LatLng(latitude, longitude)
}

fun groupLocationsByGap(locationDataList: List<Pair<Long?, LatLng?>?>?): MutableList<List<LatLng>> {
    var previousTime: Long? = null
    var currentGroup: MutableList<LatLng> = mutableListOf()
    val result: MutableList<List<LatLng>> = mutableListOf()

    // Example: times 0, 100000 and 400000 give [[p0, p1], [p2]], because each gap is measured from
    // the last known time, not from the group start. Null entries are skipped. A point with a null
    // time joins the current group without moving previousTime. A null list yields one empty
    // group.
    locationDataList?.forEach { location ->
        // 前の地点から300000ミリ秒以上空いたら新しいグループにする（この地点は新しいグループに追加する）
        if (previousTime != null && location?.first != null && location.first!! - previousTime!! >= 300000L) {
            result.add(currentGroup.toMutableList())
            currentGroup.clear()
            previousTime = location.first
            location.second?.let {
                currentGroup.add(it)
            }
            return@forEach
        }
        location?.first?.let {
            previousTime = it
        }
        location?.second?.let {
            currentGroup.add(it)
        }
    }

    // 最後のグループも追加
    result.add(currentGroup.toMutableList())

    return result
}
