/*
 * Runs mission reward claims and unclaimed-list fetches on the supplied coroutine scope. The
 * retrying network work is left to UnclaimMissionModule, and each Failed or Success result becomes
 * a callback. Both methods return as soon as the coroutine is launched; the callbacks fire later,
 * from inside it.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.modules.coroutine.UnclaimMissionModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MissionRewardModule(
    private val coroutineModule: UnclaimMissionModule,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Claims reward for the requested mission.
     */
    fun claimMissionReward(
        mission: MissionAchievementData,
        success: (Any) -> Unit,
        failure: ((Any?) -> Unit)?,
        showMessage: ((messageType: String) -> Unit)?
    ) {
        coroutineScope.launch {
            // Failed hands result.error to the optional failure callback, so a null failure drops
            // errors silently; Success hands result.data to success.
            when (val result = coroutineModule.claimWithRetry(mission) {}) {
                is Failed -> failure?.invoke(result.error)
                is Success -> success(result.data)
            }
        }
    }

    /**
     * Fetches the unclaimed mission list and reports the result.
     */
    fun fetchMissionStatus(
        success: (Any) -> Unit,
        failure: ((Any?) -> Unit)?
    ) {
        coroutineScope.launch {
            // Same result-to-callback mapping as claimMissionReward, but with no mission argument.
            when (val result = coroutineModule.fetchUnclaimedListWithRetry()) {
                is Failed -> failure?.invoke(result.error)
                is Success -> success(result.data)
            }
        }
    }
}
