package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.LocationPermissions
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.R

/**
 * Shows a toast after the favorite update and then reloads the shop.
 */
class ShowErrorToastCoroutine(private val activity: GasStationDetailActivity) {

    fun run() {
        try {
            // A toast failure is logged so the reload below always runs.
            with(LocationPermissions) { activity.showToast(R.string.caapp_favorite_act_add_failed) }
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
        // Combined with FavoriteUpdateCallback, which also reloads, one success reloads the shop
        // twice.
        activity.favoriteShopListDataAsync()
    }
}
