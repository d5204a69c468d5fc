/*
 * Checks the check-in mission before any location is read. It is launched on Dispatchers.IO by
 * PermissionResultCallback. It fetches the mission list with RakutenRewardCoroutine.getMissions
 * and picks the CHECK_IN mission. If that mission is missing, has reached its cap, or the fetch
 * failed, each branch posts DISMISS_PROGRESS_DIALOG, shows a dialog and sets progressDialogState
 * to true, in that order. Otherwise it asks the fused location provider for the last location and
 * hands it to LocationResultCallback.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.setIfChanged
import com.google.android.gms.location.LocationServices
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import jp.co.valvilio.carlifeapp.data.RewardMissionData
import jp.co.valvilio.carlifeapp.shop.ShopAction

/**
 * Looks up the check-in mission and, if it has not reached its cap, requests the last
 * known location to continue the check-in.
 */
class MissionCheckCoroutine(private val activity: GasStationDetailActivity) {

    suspend fun run() {
        when (val result = RakutenRewardCoroutine.getMissions()) {
            is Success -> {
                // find returns the first mission whose action code maps to CHECK_IN. Any later
                // matches are ignored.
                val checkInMission = result.data.find {
                    RewardMissionData.of(it.actionCode) == RewardMissionData.CHECK_IN
                }
                if (checkInMission == null) {
                    activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                    activity.showCheckInFailed()
                    activity.viewModel.progressDialogState.setIfChanged(true)
                } else if (checkInMission.reachedCap) {
                    activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                    activity.showCheckInLimit()
                    activity.viewModel.progressDialogState.setIfChanged(true)
                } else {
                    // Only a success listener is attached, so a failed Task triggers nothing here.
                    // A successful Task can carry a null location, which handleLocation handles.
                    val location = LocationServices.getFusedLocationProviderClient(activity).lastLocation
                    location.addOnSuccessListener(LocationResultCallback(activity)::handleLocation)
                }
            }

            is Failed -> {
                // The fetch failed, so the same failure dialog as for a missing mission is shown.
                activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                activity.showCheckInFailed()
                activity.viewModel.progressDialogState.setIfChanged(true)
            }

            else -> {}
        }
    }
}
