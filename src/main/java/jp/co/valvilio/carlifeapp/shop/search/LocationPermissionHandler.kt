/*
 * Records the result of a location request as analytics and, when a location arrived, passes it to
 * the view model. A non-null location counts as permission allowed: it sets the OS-permission user
 * property and logs ALLOW conversions. A null location logs DONT_ALLOW conversions only and sets
 * no user property.
 */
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

    private fun onLocationResult(location: Location?) {
        // Permission is inferred only from whether a location arrived.
        if (location != null) {
            activity.viewModel.logUserProperty(
                FirebaseUserProperties.OS_PERMISSION,
                FirebaseUserPropertyValues.ALLOW_LOCATION.value
            )

            activity.viewModel.logLocationAuthorizedConversion(
                ConversionEventValues.ALLOW
            )
            activity.viewModel.logRatConversionEvent(
                ConversionEventValues.ALLOW
            )
        } else {
            activity.viewModel.logLocationAuthorizedConversion(
                ConversionEventValues.DONT_ALLOW
            )
            activity.viewModel.logRatConversionEvent(
                ConversionEventValues.DONT_ALLOW
            )
        }

        // This runs after the analytics calls, so the view model gets the location only once both
        // conversions are logged.
        location?.let { activity.viewModel.updateLocation(it) }
    }
}
