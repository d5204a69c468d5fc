/*
 * Every call reaches a module of RakutenReward.registry, so all of them need init first. Most
 * calls return the module's result directly, with a cast where the module's type is wider, and
 * provideConsent wraps the callback form.
 */
package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.MissionData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspending forms of the SDK's API calls, each giving [Success] or [Failed].
 */
object RakutenRewardCoroutine {

    /**
     * The action module's result type is wider than this one, so it is cast unchecked. Because of
     * type erasure, a different payload type would fail only when the data is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getMissions(): RewardApiResult<List<MissionData>> =
        RakutenReward.registry.actionModule.getMissionList() as RewardApiResult<List<MissionData>>

    @Suppress("UNCHECKED_CAST")
    suspend fun logAction(actionCode: String): RewardApiResult<Unit> =
        RakutenReward.registry.actionModule.logAction(actionCode) as RewardApiResult<Unit>

    suspend fun getUnclaimedItems(): RewardApiResult<List<MissionAchievementData>> =
        RakutenReward.registry.listModule.fetchUnclaimedList(0)

    suspend fun claim(data: MissionAchievementData): RewardApiResult<MissionAchievementData> =
        RakutenReward.registry.listModule.claimMissionPoint(data, {}, 0)

    suspend fun getPointHistory(): RewardApiResult<RakutenRewardPointHistory> =
        RakutenReward.registry.rewardModule.loadPointHistory()

    suspend fun memberInfo(): RewardApiResult<RakutenRewardUser> =
        RakutenReward.registry.coroutineModule.requestMemberInfo()

    /**
     * The two callbacks resume the continuation. Success casts its payload to Boolean, and a
     * callback that fires twice would throw, because a continuation can be resumed only once.
     */
    suspend fun provideConsent(): RewardApiResult<Boolean> = suspendCoroutine { continuation ->
        RakutenReward.provideConsent(
            { continuation.resume(Success(it as Boolean)) },
            { continuation.resume(Failed(it)) },
        )
    }
}
