/*
 * Posts the error-dialog request to the detail screen's view model progress action.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.shop.ShopAction

internal suspend fun errorDialogCoroutine(fragment: GasStationDetailFragment) {
    fragment.viewModel.postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
}
