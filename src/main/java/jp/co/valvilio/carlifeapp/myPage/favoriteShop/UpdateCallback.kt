/*
 * Takes the result of a favorite-shop delete from the repository and updates the screen through
 * fragment. A success reloads the list and a failure shows an error dialog; the progress dialog is
 * hidden in both cases.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import logging.ErrorLogger

class UpdateCallback(
    private val fragment: FavoriteShopListFragment
) : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {

    override fun onUpdated(response: FavoriteApiResponse) {
        response?.status?.run {
            // Only status 0 reloads the list; any other or missing status leaves it as it is.
            if (this == 0) fragment.viewModel.loadFavoriteShops()
        }
        ProgressDialogController.hideProgress()
    }

    override fun onUpdatedFailed(throwable: Throwable) {
        ErrorLogger.log(throwable)
        ProgressDialogController.hideProgress()

        // An error while showing the dialog, such as a detached fragment, is logged.
        try {
            AlertDialog.Builder(fragment.requireActivity())
                .setMessage(R.string.text_delete_shop_failed_title)
                .setPositiveButton(R.string.text_ok, null)
                .show()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }
}
