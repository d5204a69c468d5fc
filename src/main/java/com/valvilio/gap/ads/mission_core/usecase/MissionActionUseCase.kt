/*
 * Records and checks temporary blocks on individual mission actions through InvalidActionHelper,
 * and turns a mission-achieved response into SDK state. An achievement first updates the unclaimed
 * data in RewardSDKModule, then can show the reward UI and send a presentation report on a
 * coroutine scope taken from the app container. The companion merges a member-lite response into a
 * fresh user built from the current RewardSDKModule user.
 */
package com.valvilio.gap.ads.mission_core.usecase

import kotlinx.coroutines.launch
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.api.model.ActionMissionResponse
import com.valvilio.gap.ads.mission_core.api.model.InvalidActionDetail
import com.valvilio.gap.ads.mission_core.api.model.MemberLiteResponse
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.database.data.InvalidAction
import com.valvilio.gap.ads.mission_core.database.helpers.InvalidActionHelper
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.dto.MissionDisplayType
import com.valvilio.gap.ads.mission_core.modules.coroutine.PresentUiReporter
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule

/**
 * Handles business logic related to mission actions
 * (blocking invalid actions, applying partial responses, rewards).
 */
class MissionActionUseCase(
    private val reportModule: PresentUiReporter,
    private val invalidActionHelper: InvalidActionHelper
) {

    // --- Invalid action handling ---

    suspend fun saveInvalidAction(actionId: String, detail: InvalidActionDetail?) {
        // A block is stored only when detail is non-null and its invalidAction flag is true; it
        // pairs actionId with detail's invalidTill. A null detail or a false flag stores nothing.
        detail?.takeIf { it.invalidAction }
            ?.let { invalidActionHelper.addInvalidAction(InvalidAction(actionId, it.invalidTill)) }
    }

    /**
     * An action is allowed when no block is stored for it (null falls back to true) or when the
     * stored block reports itself expired. An unexpired block returns false.
     */
    suspend fun isActionAllowed(actionId: String): Boolean =
        invalidActionHelper.getInvalidAction(actionId)?.isExpired() ?: true


    // --- Reward logic ---

    /**
     * Handles mission achievement rewards and UI reporting.
     */
    fun handleMissionAchieved(
        isMissionAchieved: Boolean?,
        acResponse: ActionMissionResponse?
    ) {
        // Both conditions must hold; a null isMissionAchieved counts as not achieved.
        if (isMissionAchieved == true && acResponse != null) {

            val achievementDto = acResponse.getMissionAchievedDto()
            val achievementData = acResponse.getMissionAchievementData()

            // Update the unclaimed point / mission data
            RewardSDKModule.updateUnclaimedAchievement(achievementData)

            // The unclaimed achievement is updated even for NODISPLAY; only the reward UI and the
            // report are skipped in that case.
            if (achievementDto.getDisplayType() != MissionDisplayType.NODISPLAY) {
                RewardSDKActivityModule.showRewardUI(achievementDto)

                // The report is sent only when the UI is enabled. It is launched rather than
                // awaited, so this method returns before sendPresentUiReport finishes.
                if (RakutenRewardConfig.isUiEnabled) {
                    achievementDto.getName().let { name ->
                        AppContainerHolder.appContainer.getProvider<CoroutineScopeProvider>(CoroutineScopeProvider::class.java).getScope().launch {
                            reportModule.sendPresentUiReport(name)
                        }
                    }
                }
            }
        }
    }

    companion object {

        // --- Partial Response logic ---

        /**
         * Builds a new user from a "MemberLite" style response, reusing the current point and achievement list.
         * Unclaimed points are only set if available in the response.
         */
        fun applyMemberLiteResponse(response: MemberLiteResponse?) {
            // A null response leaves the current user untouched.
            response ?: return
            // Builds a blank user and copies point and achievementList from the current
            // RewardSDKModule user. It then marks the user signed in and installs it with
            // updateSDKUser.
            RakutenRewardUser.createBlankUser().apply {
                // Reuse current user fields
                point = RewardSDKModule.user.point
                // When the response has no unclaimed value, the blank user's unclaimed value is
                // kept, not the current user's.
                response.unclaimed?.let { unclaimed = it.toInt() }
                signin = true
                achievementList = RewardSDKModule.user.achievementList
            }.also {
                RewardSDKModule.updateSDKUser(it)
            }
        }
    }
}
