/*
 * Sends the user's consent to the reward server and reduces the outcome to a
 * RewardApiResult<Boolean>. provideConsent first asks ApiCallUseCase whether an action may run. It
 * then sends a request built from the shared RewardSDKApiInfoModule values, the server URL and the
 * current language. Finally it maps the network result to Success or to one of two API errors,
 * logging any failure.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.ProvideConsentResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.ConsentService
import com.valvilio.gap.ads.mission_core.service.impl.RewardServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ActionValidity
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import logging.AppLogger

class CacheCoroutineModule(consentService: RewardServiceImpl, private val apiCallUseCase: ApiCallUseCase) {
    /**
     * Held as the ConsentService interface type, so only that interface's calls are reachable on
     * the RewardServiceImpl passed in.
     */
    private val consentService: ConsentService = consentService

    suspend fun provideConsent(): RewardApiResult<Boolean> {
        val tokenStatus = apiCallUseCase.checkActionValidity()
        // Only EMPTY_TOKEN stops the call before any network traffic; every other validity status
        // goes on to the request.
        if (tokenStatus == ActionValidity.EMPTY_TOKEN) {
            return Failed(
                apiCallUseCase.buildError(
                    tokenStatus,
                    RakutenRewardAPI.PROVIDE_CONSENT
                )
            )
        }
        return when (val network = consentService.requestReward(
            deviceType = RewardSDKApiInfoModule.deviceType,
            url = RakutenRewardConst.serverurl(),
            token = RewardSDKApiInfoModule.token,
            adid = RewardSDKApiInfoModule.adid,
            appCode = RewardSDKApiInfoModule.appCode,
            language = LanguageSupportWrapper.getLanguage(),
            appName = RewardSDKApiInfoModule.appName
        )) {
            is ApiSuccess -> {
                // A null body and a null success field both yield true, so Success(true) is
                // reported unless the server returns false.
                Success((network.response.get() as ProvideConsentResponse?)?.success ?: true)
            }

            is ApiFailed -> {
                // The status code is logged as -1 when the failure carries no response.
                RewardSdkLog.w(
                    "Failed to provide consent. Network error: ${
                        network.response?.code ?: -1
                    }, exception: ${network.error?.message}",
                )
                AppLogger.warn(
                    "ConsentModule", "Provide consent failed", network.error
                )
                apiCallUseCase.logErrorBody(
                    network.response?.body, "ConsentModule"
                )

                // Only HTTP 400 maps to INVALIDREQUEST; any other code, or a failure with no
                // response at all, maps to NETWORKERROR.
                if (network.response?.code == 400) {
                    Failed(RakutenRewardAPIError.INVALIDREQUEST)
                } else {
                    Failed(RakutenRewardAPIError.NETWORKERROR)
                }
            }
        }
    }
}
