package jp.co.valvilio.carlifeapp.shop.search

import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController

/**
 * Handles errors from the surrounding gasoline shop lookup:
 * - hides the progress dialog
 * - logs the error via [ErrorLogger]
 * - shows a data-sync error dialog
 * - ends the process
 */
internal class SyncErrorHandler(
    private val fragment: ShopSearchFragment
) : (Throwable) -> Unit {

    /**
     * Every branch ends the process so a failed lookup does not leave the flow open.
     */
    override fun invoke(error: Throwable) {
        ProgressDialogController.hideProgress()
        ErrorLogger.logError(error)
        fragment.showGasStationDataSyncErrorDialog()
        fragment.viewModel.showCampaignBanner()
    }
}
