package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

/**
 * Handles the result of a location-permission request.
 *
 * Accepts a nullable [Location]:
 * - null  → logs DONT_ALLOW conversion + result.
 * - non-null → logs OS_PERMISSION user property (ALLOW_LOCATION), logs ALLOW
 *              conversion + result, and updates the current location in the
 *              ShopSearchViewModel.
 */
internal class PermissionLocationResultHandler(
    private val fragment: ShopSearchFragment
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        onLocationUpdated(location)
    }

    private fun onLocationUpdated(location: Location?) {
        // A null location is logged as a denied permission, matching PermissionLocationHandler.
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
        // The current location is set only after the ALLOW user property and logs have been
        // recorded.
        if (location != null) {
            fragment.viewModel.updateLocation(location)
        }
    }
}
