/*
 * Fetches the user's point history from the reward server through the mission service and turns
 * the response into a RakutenRewardPointHistory wrapped in Success. Before any request, the use
 * case checks whether the action is allowed. Connection details such as token, device type, adid
 * and app name come from the shared RewardSDKApiInfoModule. On an ApiFailed result it logs, marks
 * POINTHISTORY as failed, and hands the HTTP code and current retry count to the use case's retry.
 * The lambda it passes re-enters loadPointHistory with the count it is given.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.PointHistoryResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.MissionService
import com.valvilio.gap.ads.mission_core.service.impl.MissionRequestServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ActionValidity
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase

class PointHistoryFetcher(
    missionService: MissionRequestServiceImpl,
    private val apiCallUseCase: ApiCallUseCase
) {

    /**
     * The implementation is held through the MissionService interface, so only interface members
     * are called here.
     */
    private val missionService: MissionService = missionService

    suspend fun loadPointHistory(retry: Int = 0): RewardApiResult<RakutenRewardPointHistory> {
        val actionValidity = apiCallUseCase.checkActionValidity()
        // Any validity other than VALID returns a Failed built by buildError, and no network
        // request is made.
        if (actionValidity != ActionValidity.VALID) {
            return apiCallUseCase.buildError(actionValidity, RakutenRewardAPI.POINTHISTORY).let {
                Failed(it)
            }
        }

        val result = when (val result = missionService.requestUserReward(
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.deviceType,
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.getLanguage(),
            RewardSDKApiInfoModule.appName
        )) {
            is ApiSuccess -> {
                // Entries with a null points or month are filtered out first, which is why the
                // following !! cannot throw. A null response or null content gives an empty list,
                // so three items with one null month yield two points.
                val pointList =
                    (result.response.get() as PointHistoryResponse?)?.content?.filter { item -> item.points != null && item.month != null }
                        ?.map { item ->
                            RakutenRewardPoint(
                                point = item.points!!, pointdate = item.month!!
                            )
                        } ?: listOf()
                val pointHistory = RakutenRewardPointHistory(history = pointList)
                Success(pointHistory)
            }

            is ApiFailed -> {
                RewardSdkLog.w("Failed to get Point history. Network error: ${result.response?.code ?: -1}, exception: ${result.error?.message}")

                AppLogger.d("PointModule", "Point History failed", result.error)

                apiCallUseCase.logErrorBody(result.response?.body, "PointModule")
                apiCallUseCase.markApiFailed(RakutenRewardAPI.POINTHISTORY)

                // With no response there is no code to decide a retry on, so UNKNOWN is returned
                // at once and retry is skipped.
                val code = result.response?.code ?: return Failed(RakutenRewardAPIError.UNKNOWN)
                // Whatever retry returns becomes the value of the when, and so the method's
                // result.
                apiCallUseCase.retry(code, retry) { retryCount -> loadPointHistory(retryCount) }
            }
        }
        return@loadPointHistory result
    }

}
