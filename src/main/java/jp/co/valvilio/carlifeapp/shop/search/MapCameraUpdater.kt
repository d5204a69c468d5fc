package jp.co.valvilio.carlifeapp.shop.search

import util.MapCameraHelper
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
        fragment.viewModel.mapViewHolder?.mapView?.map?.let { map ->
            fragment.viewModel.mapViewHolder?.mapView?.map?.cameraPosition?.let { cameraPosition ->
                MapCameraHelper.moveCamera(
                    map = map,
                    target = location,
                    currentPosition = cameraPosition.b
                )
            }
        }
    }
}
