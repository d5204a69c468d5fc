/*
 * Receives the shops found near the check-in location. An empty list dismisses network dialogs and
 * restores the campaign banner. Any shops log the check-in reward action, and CheckInResultHandler
 * handles its outcome.
 */
package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import app.util2.RewardSdkHolder
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.RewardMissionData

class CheckInMissionsHandler(
    private val activity: ShopSearchActivity,
    private val location: Location
) : (List<*>) -> Unit {

    override fun invoke(shops: List<*>) {
        ProgressDialogController.hideProgress()
        if (shops.isEmpty()) {
            ProgressDialogController.hideProgress()
            activity.dismissNetworkDialogs()
            activity.viewModel.showCampaignBanner()
        } else {
            // The same location is passed on so the result handler can add it to the conversion
            // parameters.
            RewardSdkHolder.logRewardAction(
                RewardClaimListener(),
                RewardMissionData.CHECK_IN.actionCode,
                CheckInResultHandler(location, activity)
            )
        }
    }
}
