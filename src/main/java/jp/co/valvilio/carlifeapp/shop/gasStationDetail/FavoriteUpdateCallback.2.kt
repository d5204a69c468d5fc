package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import log.ErrorLogger
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.shop.ShopAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteUpdateCallback(
    private val activity: GasStationDetailActivity
) : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {

    /**
     * A null response or any non-zero status counts as failure.
     */
    override fun onUpdated(response: FavoriteApiResponse?) {
        if (response == null || response.status != 0) {
            activity.viewModel.dispatchAction(ShopAction.SHOW_ERROR_DIALOG)
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                showToastCoroutine(activity)
            }
            activity.run {
                refreshFavorite()
            }
        }
    }

    override fun onUpdatedFailed(throwable: Throwable) {
        activity.viewModel.dispatchAction(ShopAction.SHOW_ERROR_DIALOG)
        // The error dialog is shown before the exception is logged.
        ErrorLogger.instance.logException(throwable)
    }
}
