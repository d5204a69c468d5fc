/*
 * An immutable, serializable value for one achievement, with two ways to claim it. claim launches
 * a coroutine on the registry's scope, calls claimMissionPoint, and routes Success or Failed to
 * the matching callback. portalClaim builds on claim: it maps the outcome to a claim status and
 * publishes that status through RewardSDKModule.
 */
package com.valvilio.gap.ads.mission_core.data

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Date

/**
 * An achieved mission as the SDK hands it to the app: the row of the unclaimed list, the overlay
 * after a logged action, and what a claim is made for.
 */
data class MissionAchievementData(
    val name: String?,
    val iconurl: String?,
    val instruction: String?,
    val action: String?,
    val custom: Boolean,
    val notificationtype: String?,
    val point: Int?,
    val unclaimed: Int?,
    val achievedDate: Date?,
) : Serializable {

    /**
     * Claims this achievement's points; the result comes back on the SDK's coroutine scope.
     */
    fun claim(onSuccess: (MissionAchievementData) -> Unit, onError: (RakutenRewardAPIError) -> Unit) {
        // The container is read directly, so claiming before RakutenReward.init fails here.
        val registry = AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
        registry.coroutineScope.launch {
            // It passes this instance, an empty callback and 0, the same arguments as
            // RakutenRewardCoroutine.claim, so both paths make the same call.
            when (val result = registry.listModule.claimMissionPoint(this@MissionAchievementData, {}, 0)) {
                is Success -> onSuccess(result.data)
                is Failed -> onError(result.error)
            }
        }
    }

    /**
     * Claim started from the SDK portal. It ends as the SDK's claim flow ends
     * (RewardSDKActivityModule.missionClaimClosed): listeners are told the claim's status, and a
     * success requests the user again so the balances refresh.
     */
    fun portalClaim() {
        // The end step shared by both outcomes: updateClaimClosed always runs first, and only
        // SUCCESS starts a reward request, with no callbacks.
        val closed = { status: RakutenRewardClaimStatus ->
            RewardSDKModule.updateClaimClosed(this, status)
            if (status == RakutenRewardClaimStatus.SUCCESS) {
                AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
                    .createRewardRequester().requestReward(null, null)
            }
        }
        // Success maps to SUCCESS and any API error to FAIL; the error value itself is dropped.
        claim({ closed(RakutenRewardClaimStatus.SUCCESS) }, { closed(RakutenRewardClaimStatus.FAIL) })
    }
}
