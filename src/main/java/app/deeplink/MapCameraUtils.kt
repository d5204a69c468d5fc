/*
 * Helpers for Google Maps. They draw drive lines, move or animate the camera to a location, and
 * fit the camera around the user's location and one point. They also turn off the toolbar and the
 * my-location button. Each method works only on the map passed in, and no state is kept between
 * calls.
 */
package app.deeplink

import android.location.Location
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

/** Map drawing shared by the drive-log and shop maps. */
object MapCameraUtils {

    /** Draws each group of points as its own line, so a gap in the log leaves a gap on the map. */
    @JvmStatic
    fun showGroups(map: GoogleMap, groups: List<List<LatLng>>, padding: Int) {
        for (group in groups) {
            // A polyline needs at least two points, so groups with fewer are skipped.
            if (group.size < 2) continue
            // The line width is the padding argument clamped to 4 to 12, so 20 gives 12.
            map.addPolyline(PolylineOptions().addAll(group).width(padding.coerceIn(4, 12).toFloat()))
        }
    }

    /** Padding, in pixels, kept around two points fitted on the screen. */
    private const val FIT_PADDING = 120

    /** Centres the camera on the location at the given zoom. */
    fun moveCamera(map: GoogleMap, location: Location, zoom: Float) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom))
    }

    /** Same as moveCamera, animated. */
    fun animateCamera(map: GoogleMap, location: Location, zoom: Float) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom))
    }

    /** Centres on the location the permission request handed back; nothing when there was none. */
    fun moveCameraToLocation(googleMap: GoogleMap, location: Location?, defaultZoomLevel: Float) {
        // A null location returns from the method without moving the camera.
        moveCamera(googleMap, location ?: return, defaultZoomLevel)
    }

    /** Fits the user's location and the marker in the map view. */
    fun moveCameraToMarker(googleMap: GoogleMap, location: Location?, markerLatLng: LatLng, mapView: View) {
        fitCameraToLocations(googleMap, location, markerLatLng, mapView)
    }

    /** Fits the location and the point in the view's size. */
    fun fitCameraToLocations(map: GoogleMap, location: Location?, latLng: LatLng, view: View) {
        // The method needs both points, so nothing happens without a location.
        location ?: return
        val bounds = LatLngBounds.Builder()
            .include(LatLng(location.latitude, location.longitude))
            .include(latLng)
            .build()
        // A measured view passes its size so the bounds fit it. At zero width or height (not yet
        // laid out) the map's own size is used instead.
        if (view.width > 0 && view.height > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, view.width, view.height, FIT_PADDING))
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, FIT_PADDING))
        }
    }

    /** A map that only shows a drive: no toolbar, no my-location button. */
    fun setUpMap(map: GoogleMap) {
        // Hides the toolbar buttons that open Google Maps after a marker tap.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
    }

    /**
     * Same as setUpMap.
     */
    fun configureMap(map: GoogleMap) {
        setUpMap(map)
    }
}
