/*
 * Receives the outcome of a favorite-shop update from FavoriteShopDataSource and reacts on the
 * main dispatcher. A response with status 0 launches ShowErrorToastCoroutine and requests the
 * favorite list again. Any other response launches ShowErrorStateCoroutine, and a thrown failure
 * sets the error action directly.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.lifecycle.lifecycleScope
import app.deeplink.setIfChanged
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.shop.ShopAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for updating the favorite shop. A response with status 0 shows a toast and
 * reloads the shop; any other response shows the error dialog.
 */
class FavoriteUpdateCallback(
    private val activity: GasStationDetailActivity
) : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
    override fun onUpdated(favoriteApiResponse: FavoriteApiResponse) {
        // True only when status is exactly 0. A null status or a value such as 1 takes the error
        // path below.
        if (!(favoriteApiResponse == null ||
                favoriteApiResponse.status == null ||
                favoriteApiResponse.status != 0
            )
        ) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ShowErrorToastCoroutine(activity).run()
            }
            // launch only schedules the coroutine, so this call does not wait for the toast.
            // ShowErrorToastCoroutine.run also calls favoriteShopListDataAsync after its toast.
            activity.favoriteShopListDataAsync()
            return
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ShowErrorStateCoroutine(activity).run()
        }
    }

    /**
     * Unlike onUpdated, this sets the action directly on the calling thread rather than through a
     * launched coroutine.
     */
    override fun onUpdatedFailed(throwable: Throwable) {
        activity.viewModel.progressDialogAction.setIfChanged(ShopAction.SHOW_ERROR_DIALOG)
        ErrorLogger.logError(throwable)
    }
}
