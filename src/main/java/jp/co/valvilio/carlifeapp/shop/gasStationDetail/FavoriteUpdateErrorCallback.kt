/*
 * Handles the result of a favorite-shop update. A response status of 0 counts as success: it shows
 * a confirmation toast on the main thread and refreshes the favorite list. Any other status, or a
 * thrown error, posts SHOW_ERROR_DIALOG to the view model.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import ui.ToastHelper
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.shop.ShopAction

class FavoriteUpdateErrorCallback(
    private val fragment: GasStationDetailFragment
) : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
    override fun onUpdated(response: FavoriteApiResponse) {
        if (response?.status == 0) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // requireContext throws once the fragment is detached, so the catch logs that
                    // error and the list refresh after it still runs.
                    ToastHelper.showToast(fragment.requireContext(), R.string.favorite_shop_operation_success)
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                }
                fragment.favoriteShopListDataAsync()
            }
            fragment.favoriteShopListDataAsync()
        } else {
            fragment.viewModel.postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
        }
    }

    override fun onUpdatedFailed(throwable: Throwable) {
        fragment.viewModel.postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
        ErrorLogger.log(throwable)
    }
}
