/*
 * Ends a failed surrounding-shop search. It hides progress, logs the error, dismisses the location
 * dialogs and shows the campaign banner again.
 */
package jp.co.valvilio.carlifeapp.shop.search

import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import logging.ErrorLogger

class ErrorHandler(
    private val activity: ShopSearchActivity
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ProgressDialogController.hideProgress()
        ErrorLogger.logError(error)
        activity.dismissLocationDialogs()
        activity.viewModel.showCampaignBanner()
    }
}
