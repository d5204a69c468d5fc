/*
 * Takes the device location for a check-in and searches for gasoline shops around it. A non-null
 * location shows cancelable progress, converts the coordinates and queries the repository within a
 * radius taken from remote config. It subscribes CheckInMissionsHandler for results and
 * ErrorHandler for failures, and keeps the subscription on the view model.
 */
package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams

class LocationHandler(
    private val activity: ShopSearchActivity
) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        onLocationReceived(location)
    }

    /**
     * A null location ends here without showing the campaign banner again.
     */
    private fun onLocationReceived(location: Location?) {
        if (location == null) {
            ProgressDialogController.hideProgress()
            activity.dismissPermissionDialogs()
            return
        }

        ProgressDialogController.showProgressCancelable()

        // Degrees converted to milliseconds of arc
        val latitude = (location.latitude * 3.6E6).toLong()
        val longitude = (location.longitude * 3.6E6).toLong()

        // A remote config value that is not a number falls back to a radius of 200.0.
        val searchSubscription = activity.viewModel
            .gasolineShopRepository
            .getShopListSurrounds(
                latitude,
                longitude,
                RemoteConfigParams.GASOLINE_SHOP_CHECKIN_DISTANCE.value.toDoubleOrNull() ?: 200.0
            )
        activity.viewModel.searchSubscription =
            searchSubscription.subscribe(
                CheckInMissionsHandler(activity, location),
                ErrorHandler(activity)
            )
    }
}
