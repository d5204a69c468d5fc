package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.openLocationSettings

/**
 * Opens the location settings whenever a Unit event arrives.
 */
internal class ActivityUnitHandler(private val activity: GasStationDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.openLocationSettings()
    }
}
