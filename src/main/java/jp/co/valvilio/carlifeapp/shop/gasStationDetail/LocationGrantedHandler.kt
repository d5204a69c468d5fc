/*
 * Runs when a location is delivered after permission is granted. It records the allowed-location
 * user property and a LOCATION_AUTHORIZED conversion, sent through two separate logging calls on
 * the fragment's navigation view model. Then, if the detail view model already holds a map, it
 * moves the camera using the device location and the station's coordinates.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.MapCameraUtils
import android.location.Location
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

internal class LocationGrantedHandler(
    private val fragment: GasStationDetailFragment
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        fragment.rakutenCarNavigationFragmentViewModel.setUserProperty(FirebaseUserProperties.OS_PERMISSION,
            FirebaseUserPropertyValues.ALLOW_LOCATION.value
        )
        fragment.rakutenCarNavigationFragmentViewModel.logConversionWithValue(
            ConversionEvents.LOCATION_AUTHORIZED,
            ConversionEventValues.ALLOW
        )

        fragment.rakutenCarNavigationFragmentViewModel.logFirebaseConversionValue(
            ConversionEvents.LOCATION_AUTHORIZED,
            ConversionEventValues.ALLOW
        )
        val map = fragment.viewModel.googleMap
        if (map != null) {
            // Index 0 of degCoordinateList is taken as latitude and index 1 as longitude; a null
            // shop or list gives 0.0 for that axis, while a list with fewer than two entries
            // throws.
            val latLng = LatLng(
                fragment.viewModel.gasolineShopData.value?.degCoordinateList?.get(0) ?: 0.0,
                fragment.viewModel.gasolineShopData.value?.degCoordinateList?.get(1) ?: 0.0
            )
            val supportMapFragment = fragment.parentFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            MapCameraUtils.moveCameraToMarker(map, location, latLng, supportMapFragment.requireView())
        }
    }
}
