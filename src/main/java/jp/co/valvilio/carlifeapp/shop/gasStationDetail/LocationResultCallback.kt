/*
 * Last local step before the reward claim: compares the device location with the shop's
 * coordinates. Inside the limit, it claims the CHECK_IN reward through RewardSdkHolder, and the
 * result goes to CheckInResultCallback. Outside the limit, it shows the out-of-range dialog. A
 * null location skips the check and opens the location settings dialog instead.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.location.Location
import app.deeplink.setIfChanged
import app.deeplink.showLocationSettingDialog
import logging.ErrorLogger
import app.util2.DistanceCalculator
import app.util2.RewardSdkHolder
import jp.co.valvilio.carlifeapp.data.RewardMissionData
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.shop.ShopAction

/**
 * Receives the last known location and, when the user is close enough to the shop,
 * claims the check-in mission reward.
 */
class LocationResultCallback(
    private val activity: GasStationDetailActivity
) {
    fun handleLocation(location: Location?) {
        // Null when the fused provider has no last known location.
        if (location == null) {
            activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
            activity.supportFragmentManager.showLocationSettingDialog()
        } else {
            activity.viewModel.postProgressAction(ShopAction.SHOW_PROGRESS_DIALOG)
            try {
                // Shop coordinates may be null when no shop is loaded, and they are passed to
                // DistanceCalculator as they are.
                val lat = activity.viewModel.gasolineShopData.getValue()?.latitude
                val lon = activity.viewModel.gasolineShopData.getValue()?.longitude
                // The remote config string is parsed as a Double, so "300" gives 300.0 and "abc"
                // gives null.
                val distLimit = RemoteConfigParams.GASOLINE_SHOP_CHECKIN_DISTANCE
                    .value.toDoubleOrNull()
                // Falls back to 200.0 when the remote config value is not a number
                val isWithinDist = DistanceCalculator.isWithinDistance(
                    lat,
                    lon,
                    location.latitude,
                    location.longitude,
                    distLimit ?: 200.0
                )
                if (isWithinDist) {
                    // The claim's result is delivered to handleCheckInResult, which updates
                    // progressDialogState itself, so this branch does not.
                    RewardSdkHolder.logRewardAction(
                        RewardClaimListener(),
                        RewardMissionData.CHECK_IN.actionCode,
                        CheckInResultCallback(activity)::handleCheckInResult
                    )
                } else {
                    activity.showCheckInOutOfRange()
                    activity.viewModel.progressDialogState.setIfChanged(true)
                }
            } catch (exception: Throwable) {
                // Any throw from the lookup, the distance check or the claim request ends up here.
                ErrorLogger.logError(exception)
                activity.viewModel.progressDialogState.setIfChanged(true)
            }
            // Posted once logRewardAction returns, after either branch or the catch. It does not
            // wait for the claim result.
            activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
        }
    }
}
