/*
 * Hides the shared progress dialog through ProgressDialogController, from a suspend context.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController

internal suspend fun hideProgressDialogCoroutine() {
    ProgressDialogController.hideProgress()
}
