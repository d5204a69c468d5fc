package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.setIfChanged
import jp.co.valvilio.carlifeapp.shop.ShopAction

/**
 * Sets the shop action state to show the error dialog.
 */
class ShowErrorStateCoroutine(private val activity: GasStationDetailActivity) {

    /**
     * setIfChanged does nothing if SHOW_ERROR_DIALOG is already the current action.
     */
    fun run() {
        activity.viewModel.progressDialogAction.setIfChanged(ShopAction.SHOW_ERROR_DIALOG)
    }
}
