package jp.co.valvilio.carlifeapp.shop.search

import app.util2.RewardSdkHolder
import android.location.Location
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.RewardMissionData

/**
 * Handles the list of gas stations surrounding the current location.
 *
 * - If the surrounding list is empty:
 *   - hides the progress dialog
 *   - shows a not-found dialog
 *   - ends the process
 * - Otherwise: delegates to [RewardSdkHolder.logRewardAction] with
 *   [RewardClaimListener] (no-op) and a [CheckInResultHandler].
 */
internal class MissionListHandler(
    private val fragment: ShopSearchFragment,
    private val location: Location
) : (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        ProgressDialogController.hideProgress()
        // An empty result means no station lies within the check-in distance, so no reward is
        // requested.
        if (list.isEmpty()) {
            ProgressDialogController.hideProgress()
            fragment.showNotFoundCheckInGasStationDialog()
            fragment.viewModel.showCampaignBanner()
            return
        }

        // The reward outcome arrives only through CheckInResultHandler, which ends the process on
        // SUCCESS or FAILED.
        RewardSdkHolder.logRewardAction(
            RewardClaimListener(),
            RewardMissionData.CHECK_IN.actionCode,
            CheckInResultHandler(location, fragment.requireActivity() as ShopSearchActivity)
        )
    }
}
