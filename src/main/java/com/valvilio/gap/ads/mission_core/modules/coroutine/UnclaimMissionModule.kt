package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.ClaimResponse
import com.valvilio.gap.ads.mission_core.api.model.UnclaimedResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.MissionService
import com.valvilio.gap.ads.mission_core.service.impl.MissionRequestServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ActionValidity
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.ClaimUseCase
import logging.AppLogger
import java.net.HttpURLConnection

class UnclaimMissionModule(
    missionService: MissionRequestServiceImpl,
    private val claimUseCase: ClaimUseCase,
    private val apiCallUseCase: ApiCallUseCase,
) {

    /**
     * Held through the MissionService interface although the constructor takes the concrete
     * implementation.
     */
    private val missionService: MissionService = missionService

    /**
     * Fetches the list of unclaimed missions from the server.
     *
     * Each achievement is repeated by its unclaimed count (a mission with unclaimed=3
     * appears as 3 entries). The list is sorted with [AchievedDateComparator].
     * Failed requests are handed to [ApiCallUseCase] for retrying.
     *
     * @param retryCount Current retry attempt count.
     * @return [Success] with the flattened list, or [Failed] with a [RakutenRewardAPIError].
     */
    suspend fun fetchUnclaimedList(retryCount: Int): RewardApiResult<List<MissionAchievementData>> {
        // The validity check runs before any network call; an invalid state returns at once
        // without marking a failure or retrying.
        val validity = apiCallUseCase.checkActionValidity()
        if (validity != ActionValidity.VALID) {
            val error = apiCallUseCase.buildError(validity, RakutenRewardAPI.GETUNCLAIM)
            return Failed(error)
        }

        val result = missionService.requestRewardHistory(
            deviceType = RewardSDKApiInfoModule.deviceType,
            serverUrl = RakutenRewardConst.serverurl(),
            token = RewardSDKApiInfoModule.token,
            pointSiteCode = RewardSDKApiInfoModule.appCode,
            adid = RewardSDKApiInfoModule.adid,
            language = LanguageSupportWrapper.getLanguage(),
            appName = RewardSDKApiInfoModule.appName
        )

        return when (result) {
            is ApiSuccess -> {
                // Sorting happens before flattening, so repeated copies of one achievement stay
                // next to each other in the sorted order.
                val claimList = (result.response.get() as UnclaimedResponse?)?.content?.sortedWith(
                    AchievedDateComparator()
                )?.flatMap { achievement ->
                    val missions = mutableListOf<MissionAchievementData>()
                    // A null or non-positive unclaimed count yields no entries, so such
                    // achievements drop out of the list; a count of 3 yields three identical
                    // entries.
                    val count = achievement.missionAchievementData.unclaimed?.toInt() ?: 0
                    repeat(count) {
                        missions.add(achievement.missionAchievementData)
                    }
                    missions
                } ?: emptyList()
                Success(claimList)
            }

            is ApiFailed -> {
                val response = result.response
                RewardSdkLog.w("Failed to get Unclaimed list. Network error: ${response?.code ?: -1}, exception: ${result.error?.message}")
                AppLogger.d("UnclaimModule", "UnclaimList failed", result.error)
                apiCallUseCase.logErrorBody(response?.body, "UnclaimModule")

                // The failure is marked before the retry decision, so every failed attempt is
                // marked, not only the last one.
                apiCallUseCase.markApiFailed(RakutenRewardAPI.GETUNCLAIM)

                if (response == null) {
                    Failed(RakutenRewardAPIError.UNKNOWN)
                } else {
                    // The retry decision and the next attempt number come from apiCallUseCase; the
                    // lambda receives that number as the new retryCount.
                    apiCallUseCase.retry(response.code, retryCount) { fetchUnclaimedList(it) }
                }
            }
        }
    }

    /**
     * Claims points for a single completed mission on the server.
     *
     * The claim and [callback] are registered with [claimUseCase] before the request is sent.
     * On success [claimUseCase] is updated with the `enableMissionAd` flag from the response.
     * Unauthorized (401) responses trigger [ClaimUseCase.onUnauthorized];
     * other errors call [ClaimUseCase.onClaimFailed].
     *
     * @param achievedData The mission achievement data to claim.
     * @param callback Passed to [claimUseCase] together with [achievedData].
     * @param retryCount Current retry attempt count.
     * @return [Success] with [achievedData], or
     *         [Failed] with an [RakutenRewardAPIError] describing the failure.
     */
    suspend fun claimMissionPoint(
        achievedData: MissionAchievementData,
        callback: (MissionAchievementData) -> Unit,
        retryCount: Int,
    ): RewardApiResult<MissionAchievementData> {
        val validity = apiCallUseCase.checkActionValidity()
        if (validity != ActionValidity.VALID) {
            // The mission is attached so the error built for an invalid state identifies which
            // claim was refused.
            val params = mutableMapOf<String, Any>("mission" to achievedData)
            val error = apiCallUseCase.buildError(validity, RakutenRewardAPI.CLAIM, params)
            return Failed(error)
        }

        // Nothing can be claimed without an action code.
        val actionCode = achievedData.action
        // The validity check runs first, so an invalid state is reported even when the action code
        // is also missing.
        if (actionCode.isNullOrEmpty()) {
            RewardSdkLog.d("Claim Action Code is empty")
            return Failed(RakutenRewardAPIError.INVALIDREQUEST)
        }

        // Achieved date formatted as yyyyMMdd, empty when unknown.
        val achievedDateStr = achievedData.achievedDate?.let { DateHelper.createYYYYMMDD(it) } ?: ""

        // The claim and callback are recorded before the request so that onClaimFailed or
        // onUnauthorized below act on a claim already registered.
        claimUseCase.recordClaim(achievedData, callback)

        val result = missionService.requestRewardWithToken(
            deviceType = RewardSDKApiInfoModule.deviceType,
            serverUrl = RakutenRewardConst.serverurl(),
            token = RewardSDKApiInfoModule.token,
            pointSiteCode = RewardSDKApiInfoModule.appCode,
            actionCode = actionCode,
            achievedDate = achievedDateStr,
            adid = RewardSDKApiInfoModule.adid,
            language = LanguageSupportWrapper.getLanguage(),
            appName = RewardSDKApiInfoModule.appName
        )

        return when (result) {
            is ApiSuccess -> {
                val body = result.response.get() as ClaimResponse?
                // A successful status with an empty body is still treated as a failed claim so the
                // recorded claim is not left pending.
                if (body == null) {
                    claimUseCase.onClaimFailed()
                    Failed(RakutenRewardAPIError.UNKNOWN)
                } else {
                    // The flag from each successful claim overwrites the previous value held by
                    // claimUseCase.
                    claimUseCase.setMissionAdEnabled(body.enableMissionAd)
                    Success(achievedData)
                }
            }

            is ApiFailed -> {
                val response = result.response
                RewardSdkLog.w("Failed to claim point. Network error: ${response?.code ?: -1}, exception: ${result.error?.message}")
                AppLogger.d("UnclaimModule", "Claim Point failed", result.error)
                apiCallUseCase.logErrorBody(response?.body, "UnclaimModule")
                val params = mutableMapOf<String, Any>("mission" to achievedData)
                apiCallUseCase.markApiFailed(RakutenRewardAPI.CLAIM, params)

                // A 401 goes to onUnauthorized instead of onClaimFailed; exactly one of the two
                // runs for every failed request, including one with no response.
                if (response?.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    claimUseCase.onUnauthorized()
                } else {
                    claimUseCase.onClaimFailed()
                }

                // With no HTTP response there is no status code to decide a retry, so the call
                // ends as UNKNOWN right away.
                if (response == null) {
                    Failed(RakutenRewardAPIError.UNKNOWN)
                } else {
                    // Retries call this method again, which re-checks validity and records the
                    // claim again before resending.
                    apiCallUseCase.retry(response.code, retryCount) { claimMissionPoint(achievedData, callback, it) }
                }
            }
        }
    }

    /**
     * Fetches the list of unclaimed missions, starting with a retry count of 0.
     */
    @Suppress("unused")
    suspend fun fetchUnclaimedListWithRetry(): RewardApiResult<List<MissionAchievementData>> {
        // Declared as an extension on the enclosing class, so it can only be called where an
        // UnclaimMissionModule receiver is in scope.
        return fetchUnclaimedList(0)
    }

    /**
     * Claims points for a single completed mission, starting with a retry count of 0.
     */
    @Suppress("unused")
    suspend fun claimWithRetry(
        achievedData: MissionAchievementData,
        callback: (MissionAchievementData) -> Unit,
    ): RewardApiResult<MissionAchievementData> {
        return claimMissionPoint(achievedData, callback, 0)
    }
}
