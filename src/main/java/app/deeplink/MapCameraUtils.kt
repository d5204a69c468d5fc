package app.deeplink

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

/** Map drawing shared by the drive-log and shop maps. */
object MapCameraUtils {

    /** Draws each group of points as its own line, so a gap in the log leaves a gap on the map. */
    @JvmStatic
    fun showGroups(map: GoogleMap, groups: List<List<LatLng>>, padding: Int) {
        for (group in groups) {
            if (group.size < 2) continue
            map.addPolyline(PolylineOptions().addAll(group).width(padding.coerceIn(4, 12).toFloat()))
        }
    }
}
