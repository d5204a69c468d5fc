/*
 * Runs two server calls for missions: fetching the mission list and logging a mission action. Each
 * call first checks action validity through apiCallUseCase, then calls missionService with values
 * read from the shared RewardSDKApiInfoModule singleton. An ApiSuccess becomes Success and an
 * ApiFailed becomes Failed or a retry. On failure the response body is logged, the API is marked
 * failed, and apiCallUseCase.retry gets the HTTP code, the retry count and a lambda that re-enters
 * the same method. Both methods return Any, so callers must check for Success or Failed
 * themselves.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.LogActionResponse
import com.valvilio.gap.ads.mission_core.api.model.MissionResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.MissionService
import com.valvilio.gap.ads.mission_core.service.impl.MissionRequestServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ActionValidity
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.MissionActionUseCase

/**
 * Domain service implementing mission fetching and action logging.
 * Handles pure data-fetching logic with error handling/retrying.
 */
class MissionCoordinator(
    missionService: MissionRequestServiceImpl,
    private val logActionUseCase: MissionActionUseCase,
    private val apiCallUseCase: ApiCallUseCase
) {
    /**
     * Stored as the MissionService interface type, so calls go through the interface even though
     * the constructor takes the implementation class.
     */
    private val missionService: MissionService = missionService

    /** Fetches the mission list from the server.
     * @param retryCount Current retry attempt count; used internally for retry logic.
     * @return [Success] with the list of mission data or [Failed] with [RakutenRewardAPIError].
     */
    suspend fun getMissionList(retryCount: Int = 0): Any {
        // Runs before any network call and again on every retry, since retries re-enter this
        // method; a non-VALID result returns a Failed without contacting the server.
        val validity = apiCallUseCase.checkActionValidity()
        if (validity != ActionValidity.VALID) {
            return Failed(apiCallUseCase.buildError(validity, RakutenRewardAPI.GETMISSIONLIST))
        }

        val result = missionService.requestMissionDetails(
            RewardSDKApiInfoModule.deviceType,
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.getLanguage(),
            RewardSDKApiInfoModule.appName
        )

        when (result) {
            is ApiSuccess -> {
                // The body is cast to a nullable MissionResponse, so a null body or null content
                // list reaches the elvis below and yields Success with an empty list rather than a
                // failure.
                val missionResponse = result.response.get() as MissionResponse?
                val groupsData = missionResponse?.content?.map { it.missionData }

                return Success(groupsData ?: emptyList())
            }
            is ApiFailed -> {
                // The value -1 stands in only in the log message when the failure carries no
                // response object.
                val code = result.response?.code ?: -1
                RewardSdkLog.w("Failed to get Mission List(with progress). Network error: $code, exception: ${result.error?.message}")

                AppLogger.error("MissionModule", "MissionList failed", result.error)
                apiCallUseCase.logErrorBody(result.response?.body, "MissionModule")
                apiCallUseCase.markApiFailed(RakutenRewardAPI.GETMISSIONLIST)

                //Retry
                val response = result.response ?: return Failed(RakutenRewardAPIError.UNKNOWN)
                // With no response there is no code to decide on, so the previous line returns
                // UNKNOWN without retrying; otherwise retry decides from the code and retryCount
                // and may call back with the next count.
                return apiCallUseCase.retry(response.code, retryCount) { currentRetryCount -> getMissionList(currentRetryCount) }
            }
        }
    }

    /** Logs an action for a mission.
     * @param actionCode The action code to log.
     * @param retryCount Current retry attempt count; used internally for retry logic.
     * @return [Success] with [Unit] or [Failed] with [RakutenRewardAPIError].
     */
    suspend fun logAction(actionCode: String, retryCount: Int = 0): Any {
        // Validity is checked before the empty-code check, so in an invalid state even an empty
        // action code reports the validity error, with the code attached to the error map.
        val validity = apiCallUseCase.checkActionValidity()
        if (validity != ActionValidity.VALID) {
            return Failed(apiCallUseCase.buildError(
                validity, RakutenRewardAPI.LOGACTION, mutableMapOf("actionCode" to actionCode)
            ))
        }
        //Empty action code failure
        if (actionCode.isEmpty()) {
            RewardSdkLog.w(
                    "Invalid parameter. Please provide a valid action code."
            )
            return Failed(RakutenRewardAPIError.INVALIDREQUEST)
        }
        AppLogger.debug("MissionModule", "Checking whether should call LogAction API for actioncode [$actionCode]")
        // When isActionAllowed returns false, the method returns MISSION_REACHED_CAP and the
        // server is never called.
        val isActionLogged = logActionUseCase.isActionAllowed(actionCode)

        if (!isActionLogged) {
            AppLogger.debug("MissionModule", "Not calling LogAction API for actioncode [$actionCode]")
            return Failed(RakutenRewardAPIError.MISSION_REACHED_CAP)
        }

        AppLogger.debug("MissionModule", "Calling LogAction API for actioncode [$actionCode]")
        // Unlike the mission list request, this call sends the action code and no language value.
        val result = missionService.requestReward(
            RewardSDKApiInfoModule.deviceType,
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            actionCode,
            RewardSDKApiInfoModule.adid,
            RewardSDKApiInfoModule.appName
        )
        when (result) {
            is ApiSuccess -> {
                // A null body returns UNKNOWN before any achievement, member or invalid-action
                // updates run, so none of that state changes for an empty reply.
                val logActionResponse = result.response.get() as LogActionResponse? ?: return Failed(RakutenRewardAPIError.UNKNOWN)

                // Handle the achieved mission
                logActionUseCase.handleMissionAchieved(logActionResponse.achieved, logActionResponse.mission)

                // Update member lite data
                MissionActionUseCase.applyMemberLiteResponse(logActionResponse.member)

                AppLogger.debug("MissionModule", "LogAction with actioncode [$actionCode] success. InvalidDetails [${logActionResponse.invalidDetail}]")
                // Saved last, after the achievement and member updates, using the invalidDetail
                // exactly as the server returned it.
                logActionUseCase.saveInvalidAction(actionCode, logActionResponse.invalidDetail)

                return Success(Unit)
            }
            is ApiFailed -> {
                val code = result.response?.code ?: -1
                RewardSdkLog.w("Failed Log Action. Network error: $code, exception: ${result.error?.message}")

                AppLogger.error("MissionModule", "LogAction failed for actionCode [$actionCode]", result.error)
                apiCallUseCase.logErrorBody(result.response?.body, "MissionModule")
                // The action code travels with the failure mark so the failed call can be told
                // apart per action.
                apiCallUseCase.markApiFailed(RakutenRewardAPI.LOGACTION, mutableMapOf("actionCode" to actionCode))

                // Do retry
                val response = result.response ?: return Failed(RakutenRewardAPIError.UNKNOWN)
                // A retry repeats the whole method, including the validity check, the empty-code
                // check and the cap check, before calling the server again.
                return apiCallUseCase.retry(response.code, retryCount) { currentRetryCount -> logAction(actionCode, currentRetryCount) }
            }
        }
    }
}
