/*
 * Shows the favorite_applied toast and logs any exception instead of throwing it. It then calls
 * favoriteShopListDataAsync on the activity, whether or not the toast failed.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.LocationPermissions
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger

internal suspend fun showToastCoroutine(activity: GasStationDetailActivity) {
    runCatching {
        with(LocationPermissions) { activity.showToast(R.string.favorite_applied) }
    }.onFailure(ErrorLogger.instance::logException)
    activity.run {
        favoriteShopListDataAsync()
    }
}
