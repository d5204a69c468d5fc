/*
 * Two ways to post SHOW_ERROR_DIALOG to the view model: the class's run and a top-level suspend
 * function with the same single effect.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.shop.ShopAction

/**
 * Dispatches the action that shows the error dialog.
 */
class ShowErrorDialogCoroutine(private val activity: GasStationDetailActivity) {

    fun run() {
        activity.viewModel.postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
    }
}

internal suspend fun showErrorDialogCoroutine(activity: GasStationDetailActivity) {
    activity.viewModel.postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
}
