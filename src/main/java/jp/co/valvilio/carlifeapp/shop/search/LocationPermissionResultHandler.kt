/*
 * Logs whether a location was obtained as an OS-permission outcome and forwards any location to
 * the view model. With a location it sets the ALLOW_LOCATION user property and logs ALLOW
 * conversions. With null it logs DONT_ALLOW conversions and updates nothing.
 */
package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

class LocationPermissionResultHandler(
    private val activity: ShopSearchActivity
) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        onLocationResult(location)
    }

    private fun onLocationResult(location: Location?) {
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
            // A null location leaves the OS-permission user property unchanged.
            activity.viewModel
                .logLocationAuthorizedConversion(
                    ConversionEventValues.DONT_ALLOW
                )
            activity.viewModel.logRatConversionEvent(
                ConversionEventValues.DONT_ALLOW
            )
        }
        // This is called last, after the conversion logs, and is skipped for null.
        location?.let { activity.viewModel.updateLocation(it) }
    }
}
