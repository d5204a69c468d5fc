/*
 * Shows a network-error dialog with an OK button when the action is SHOW_ERROR_DIALOG and ignores
 * every other action, null included; any exception while building or showing the dialog is logged
 * instead of thrown.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.appcompat.app.AlertDialog
import logging.ErrorLogger
import app.deeplink.showDialog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.shop.ShopAction

internal class ShopActionHandler(
    private val activity: GasStationDetailActivity
) : (ShopAction?) -> Unit {
    override fun invoke(action: ShopAction?) {
        if (action == ShopAction.SHOW_ERROR_DIALOG) {
            runCatching {
                runCatching {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.network_error_retry_later)
                        .setPositiveButton(R.string.ok, null)
                        .showDialog()
                }.onFailure { ErrorLogger.log(it) }
            }.onFailure { ErrorLogger.log(it) }
        }
    }
}
