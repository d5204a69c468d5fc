/*
 * Starts a check-in by fetching reward missions and picking the check-in mission. A missing
 * mission or a failed fetch hides the progress, shows dialog Ms102 and restores the campaign
 * banner. A capped mission only hides progress and the search dialogs. Otherwise the device's last
 * known location goes to LocationHandler, which continues the search.
 */
package jp.co.valvilio.carlifeapp.shop.search

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.RewardMissionData

class CheckInCoroutine(
    private val activity: ShopSearchActivity
) {

    suspend fun run() {
        val missionsResult = RakutenRewardCoroutine.getMissions()

        if (missionsResult is Success) {
            val checkInMissionData = missionsResult.data
                .firstOrNull { RewardMissionData.of(it.actionCode) == RewardMissionData.CHECK_IN }

            if (checkInMissionData == null) {
                ProgressDialogController.hideProgress()
                activity.showDialogMs102()
                activity.viewModel.showCampaignBanner()
            } else if (checkInMissionData.reachedCap) {
                ProgressDialogController.hideProgress()
                activity.dismissSearchDialogs()
                activity.viewModel.showCampaignBanner()
            } else {
                // Progress stays visible here; LocationHandler hides it on a null location or
                // hands off to later handlers.
                activity.fusedLocationClient.lastLocation
                    .addOnSuccessListener { location ->
                        val locationHandler = LocationHandler(activity)
                        locationHandler.invoke(location)
                    }
            }
        } else if (missionsResult is Failed) {
            ProgressDialogController.hideProgress()
            activity.showDialogMs102()
            activity.viewModel.showCampaignBanner()
        }
    }
}
