/*
 * Shows an alert with the GPS settings message and one OK button whose listener is null, so
 * tapping it only closes the dialog.
 */
package jp.co.valvilio.carlifeapp.shop.search

import androidx.appcompat.app.AlertDialog
import app.deeplink.showDialog
import jp.co.valvilio.carlifeapp.R

internal class PermissionDialogCoroutine(
    private val activity: ShopSearchActivity
) {

    suspend fun run() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.gps_setting_message)
            .setPositiveButton(R.string.common_ok, null)
            .showDialog()
    }
}
