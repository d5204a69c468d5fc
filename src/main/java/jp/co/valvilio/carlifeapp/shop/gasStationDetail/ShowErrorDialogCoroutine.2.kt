package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.shop.ShopAction

internal suspend fun showErrorDialogCoroutine(activity: GasStationDetailActivity) {
    activity.viewModel.dispatchAction(ShopAction.SHOW_ERROR_DIALOG)
}
