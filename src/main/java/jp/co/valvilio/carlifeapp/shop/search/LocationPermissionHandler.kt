package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

/**
 * 位置情報の取得結果を処理するハンドラークラス
 */
internal class LocationPermissionHandler(
    private val activity: ShopSearchActivity
) : (Location?) -> Unit {

    /**
     * 位置情報パーミッション結果を処理します
     * @param location 現在の位置情報
     */
    override fun invoke(location: Location?) {
        onLocationResult(location)
    }

    /**
     * A non-null location counts as permission allowed; null counts as not allowed.
     */
    private fun onLocationResult(location: Location?) {
        // Only the allowed case sets the OS permission user property; the denied case does not
        // clear it.
        if (location != null) {
            activity.shopSearchViewModel.setUserProperty(
                FirebaseUserProperties.OS_PERMISSION,
                FirebaseUserPropertyValues.ALLOW_LOCATION.value
            )

            activity.shopSearchViewModel.trackLocationPermission(
                ConversionEventValues.ALLOW
            )
            activity.shopSearchViewModel.logLocationPermission(
                ConversionEventValues.ALLOW
            )
        } else {
            activity.shopSearchViewModel.trackLocationPermission(
                ConversionEventValues.DONT_ALLOW
            )
            activity.shopSearchViewModel.logLocationPermission(
                ConversionEventValues.DONT_ALLOW
            )
        }

        // Only a real location updates the view model's current position.
        location?.let { activity.shopSearchViewModel.updateCurrentLocation(it) }
    }
}
