package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

/**
 * Handles a retrieved location for the location-permission logging.
 *
 * Accepts a nullable [Location]:
 * - null  → logs DONT_ALLOW conversion + result.
 * - non-null → sets OS_PERMISSION user property to ALLOW_LOCATION, logs ALLOW
 *              conversion + result, and updates the current location in the
 *              ShopSearchViewModel.
 */
internal class PermissionLocationHandler(
    private val fragment: ShopSearchFragment
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        onLocationUpdated(location)
    }

    private fun onLocationUpdated(location: Location?) {
        // A null location is logged as a denied permission even though it may only mean no
        // location was cached.
        if (location == null) {
            fragment.viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
            fragment.viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
        } else {
            fragment.viewModel.logUserProperty(
                userProperty = FirebaseUserProperties.OS_PERMISSION,
                value = FirebaseUserPropertyValues.ALLOW_LOCATION.value
            )
            fragment.viewModel.logLocationAuthorizedConversion(ConversionEventValues.ALLOW)
            fragment.viewModel.logRatConversionEvent(ConversionEventValues.ALLOW)
        }
        // Kept separate from the branch above, but it runs only for a non-null location, after the
        // ALLOW logging.
        if (location != null) {
            fragment.viewModel.updateLocation(location)
        }
    }
}
