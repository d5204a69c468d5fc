/*
 * Shows a success toast for a favorite shop registration, then reloads the favorite shop list.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import logging.ErrorLogger
import ui.ToastHelper
import jp.co.valvilio.carlifeapp.R

internal suspend fun toastAndRefreshCoroutine(fragment: GasStationDetailFragment) {
    try {
        ToastHelper.showToast(fragment.requireContext(), R.string.favorite_shop_register_success)
    } catch(t: Throwable) {
        ErrorLogger.log(t)
    }
    //終了したら自動でリストの更新処理を行う
    fragment.favoriteShopListDataAsync()
}
