package jp.co.valvilio.carlifeapp.shop.search

import com.google.android.gms.maps.model.LatLng
import android.location.Location

/**
 * Moves the map camera to the given [Location], using the current camera
 * position of the shop search map.
 *
 * Does nothing if the map or its camera position is not available.
 */
internal class MapCameraUpdater(
    private val fragment: ShopSearchFragment
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        updateMapCamera(location)
    }

    private fun updateMapCamera(location: Location) {
        // Both the map and its camera position must be non-null; otherwise the camera is not
        // moved.
        fragment.viewModel.viewData?.shopSearchMapView?.takeIf { it.getMap() != null }?.let { map ->
            fragment.viewModel.viewData?.shopSearchMapView?.getMap()?.cameraPosition?.let { cameraPosition ->
                map.moveCameraTo(
                    latLng = LatLng(location.latitude, location.longitude),
                    zoom = cameraPosition.zoom
                )
            }
        }
    }
}
