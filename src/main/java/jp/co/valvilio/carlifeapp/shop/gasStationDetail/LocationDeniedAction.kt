package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents

/**
 * Records that the user refused location access.
 */
internal class LocationDeniedAction(
    private val activity: GasStationDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.run {
            val event = ConversionEvents.LOCATION_AUTHORIZED
            val eventValue = ConversionEventValues.DONT_ALLOW
            logConversionEvent(event, eventValue)
            trackConversion(event, eventValue)
        }
    }
}
