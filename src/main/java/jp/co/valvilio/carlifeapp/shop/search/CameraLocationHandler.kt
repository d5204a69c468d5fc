/*
 * Recenters the shop search map on each reported location. Invoking it with a Location runs the
 * update, which returns without moving anything if the view data, map or camera position is
 * missing.
 */
package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import com.google.android.gms.maps.model.LatLng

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

    private fun onLocationCameraUpdate(location: Location) {
        val mapFragment = activity.viewModel.viewData?.shopSearchMapView ?: return
        mapFragment.getMap() ?: return
        val currentMapFragment = activity.viewModel.viewData?.shopSearchMapView ?: return
        val currentMap = currentMapFragment.getMap() ?: return
        val cameraPosition = currentMap.cameraPosition ?: return

        // Reuses the camera's current zoom, so only the center changes.
        mapFragment.moveCameraTo(LatLng(location.latitude, location.longitude), cameraPosition.zoom)
    }
}
