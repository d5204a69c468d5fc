/*
 * Sends a present-UI report for the given uuid through the reward service. The token, app code,
 * device type, adid and app name come from the shared RewardSDKApiInfoModule. The outcome is only
 * logged: nothing is returned or rethrown and no retry is made, so callers cannot tell success
 * from failure.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.RewardService
import com.valvilio.gap.ads.mission_core.service.impl.RewardRequestServiceImpl

class PresentUiReporter(
    reportService: RewardRequestServiceImpl
) {

    private val reportService: RewardService = reportService

    /**
     * Suspends until the single request completes, and returns Unit in both outcomes.
     */
    suspend fun sendPresentUiReport(uuid: String) {
        val result = reportService.sendPresentUi(
            serverurl = RakutenRewardConst.serverurl(),
            token = RewardSDKApiInfoModule.token,
            appcode = RewardSDKApiInfoModule.appCode,
            uuId = uuid,
            deviceType = RewardSDKApiInfoModule.deviceType,
            adid = RewardSDKApiInfoModule.adid,
            language = LanguageSupportWrapper.getLanguage(),
            appName = RewardSDKApiInfoModule.appName
        )

        when (result) {
            is ApiFailed -> {
                RewardSdkLog.d("Failed Present UI Request")
                // The failure's error is passed to AppLogger along with the message.
                AppLogger.d("ReportModule", "API error", result.error)
            }

            is ApiSuccess -> {
                RewardSdkLog.d("Present UI request completed")
                // On success the response content is written to the info log.
                AppLogger.i("ReportModule", "Response: ${result.response.get()}")
            }
        }
    }

}
