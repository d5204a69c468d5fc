package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import extensions.moveCameraTo

/**
 * 位置情報カメラ更新を管理するアクションを定義するクラス
 */
internal class CameraLocationHandler(
    private val activity: ShopSearchActivity
) : (Location) -> Unit {

    /**
     * 位置情報取得時のハンドラー
     * @param location 現在の位置情報
     */
    override fun invoke(location: Location) {
        onLocationCameraUpdate(location)
    }

    /**
     * Any missing map fragment, map view or camera position silently skips the move.
     */
    private fun onLocationCameraUpdate(location: Location) {
        val mapFragment = activity.shopSearchViewModel.mapViewHolder ?: return
        val map = mapFragment.mapView?.map ?: return
        val currentMapFragment = activity.shopSearchViewModel.mapViewHolder ?: return
        val currentMap = currentMapFragment.mapView?.map ?: return
        val cameraPosition = currentMap.cameraPosition ?: return

        // Keeps the current zoom and moves only the camera target.
        map.moveCameraTo(location, cameraPosition.zoom)
    }
}
