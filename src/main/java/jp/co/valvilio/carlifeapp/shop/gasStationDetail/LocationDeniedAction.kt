/*
 * Records a LOCATION_AUTHORIZED conversion, with DONT_ALLOW as the OPERATION_TYPE parameter,
 * through the activity's galdeRaViewModel.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams

internal class LocationDeniedAction(
    private val activity: GasStationDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.galdeRaViewModel.run {
            val event = ConversionEvents.LOCATION_AUTHORIZED
            val eventValue = ConversionEventValues.DONT_ALLOW
            // One event, two calls: the log call takes the raw value, while the tracking call
            // takes the enum entry itself.
            logConversionWithParam(event, CustomParams.OPERATION_TYPE, eventValue.value)
            trackConversionEventWithValue(event, CustomParams.OPERATION_TYPE, eventValue)
        }
    }
}
