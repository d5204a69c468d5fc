package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import util.DialogHelper

/**
 * Shows the dialog from DialogHelper whenever a Unit event arrives.
 */
internal class ActivityUnitHandler(private val activity: GasStationDetailActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        DialogHelper.showDialog(activity)
    }
}
