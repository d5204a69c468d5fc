/*
 * Asks the gas station detail screen to show its error dialog by setting the view model's progress
 * dialog action.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.setIfChanged
import jp.co.valvilio.carlifeapp.shop.ShopAction

internal suspend fun errorActionCoroutine(fragment: GasStationDetailFragment) {
    fragment.viewModel.progressDialogAction.setIfChanged(ShopAction.SHOW_ERROR_DIALOG)
}
