/*
 * Given a Location, sets the OS_PERMISSION user property to ALLOW_LOCATION and records the
 * LOCATION_AUTHORIZED conversion with ALLOW. When the view model holds a map, it also moves the
 * camera relative to the shop marker in the activity's mapLayout. invoke only forwards to
 * onLocation. The marker position is read from the gasolineShopData value, cast to a nullable
 * GasolineShop.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.location.Location
import app.deeplink.MapCameraUtils
import com.google.android.gms.maps.model.LatLng
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop

internal class LocationReceivedAction(private val activity: GasStationDetailActivity) :
    (Location) -> Unit {

    override fun invoke(location: Location) {
        onLocation(location)
    }

    private fun onLocation(location: Location) {
        activity.viewModel.run {
            setUserProperty(
                FirebaseUserProperties.OS_PERMISSION,
                FirebaseUserPropertyValues.ALLOW_LOCATION.value
            )
            val event = ConversionEvents.LOCATION_AUTHORIZED
            val eventValue = ConversionEventValues.ALLOW
            activity.galdeRaViewModel.logConversionWithParam(event, CustomParams.OPERATION_TYPE, eventValue.value)
            activity.galdeRaViewModel.trackConversionEventWithValue(event, CustomParams.OPERATION_TYPE, eventValue)
            // When googleMap is null, no camera move happens, but the property and the conversion
            // are still recorded.
            googleMap?.run {
                MapCameraUtils.moveCameraToMarker(
                    googleMap = this,
                    location = location,
                    markerLatLng = LatLng(
                        (gasolineShopData.value as GasolineShop?)?.correctedLat ?: 0.0,
                        (gasolineShopData.value as GasolineShop?)?.correctedLng ?: 0.0
                    ),
                    mapView = activity.binding.mapLayout
                )
            }
        }
    }
}
