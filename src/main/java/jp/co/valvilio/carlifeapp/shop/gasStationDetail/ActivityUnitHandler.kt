package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.openLocationSettings

/**
 * Shows the dialog from DialogHelper whenever a Unit event arrives.
 */
internal class ActivityUnitHandler(private val activity: GasStationDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.openLocationSettings()
    }
}
