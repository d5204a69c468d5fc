package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardAPILastCalled
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKRenewalModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import logging.AppLogger

/**
 * What every API module shares: may a call be made now, which error an invalid state gives, what
 * a failed call records, and whether a failed call is tried again.
 */
class ApiCallUseCase {

    fun checkActionValidity(): ActionValidity = when {
        RewardSDKApiInfoModule.token.isEmpty() -> ActionValidity.EMPTY_TOKEN
        !RewardSDKModule.isAPIAvailable() -> ActionValidity.INACTIVE_SDK
        else -> ActionValidity.VALID
    }

    /** The error an invalid state gives; the call is kept as the last failed one. */
    fun buildError(
        validity: ActionValidity,
        api: RakutenRewardAPI,
        params: Map<String, Any> = emptyMap()
    ): RakutenRewardAPIError {
        markApiFailed(api, params)
        return when (validity) {
            ActionValidity.EMPTY_TOKEN -> RakutenRewardAPIError.TOKENEMPTY
            ActionValidity.INACTIVE_SDK -> RakutenRewardAPIError.SDKNOTACTIVE
            ActionValidity.VALID -> RakutenRewardAPIError.UNKNOWN
        }
    }

    fun markApiFailed(api: RakutenRewardAPI, params: Map<String, Any> = emptyMap()) {
        RewardSDKModule.lastFailed = RakutenRewardAPILastCalled(api, params)
    }

    fun logErrorBody(body: ByteArray?, tag: String) {
        if (body != null && body.isNotEmpty()) {
            AppLogger.debug(tag, "Error body: ${String(body, Charsets.UTF_8)}")
        }
    }

    fun setSdkStatus(status: RakutenRewardSDKStatus) {
        RewardSDKModule.updateSDKStatus(status)
    }

    /**
     * A 401 renews the token once (SDK sign-in only) and calls [block] again with the next count;
     * a 5xx is tried again up to [MAX_RETRY] times; anything else ends in its error.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> retry(code: Int, retryCount: Int, block: suspend (Int) -> T): T {
        return when {
            code == 401 && retryCount < 1 && RewardSDKModule.tokenType == RakutenRewardTokentype.RAKUTEN_AUTH ->
                when (RewardSDKRenewalModule.renewToken()) {
                    is Success -> block(retryCount + 1)
                    is Failed -> Failed(RakutenRewardAPIError.TOKENEXPIRE) as T
                }
            code == 401 -> {
                setSdkStatus(RakutenRewardSDKStatus.TOKENEXPIRED)
                Failed(RakutenRewardAPIError.TOKENEXPIRE) as T
            }
            code >= 500 && retryCount < MAX_RETRY -> block(retryCount + 1)
            code == 400 -> Failed(RakutenRewardAPIError.INVALIDREQUEST) as T
            else -> Failed(RakutenRewardAPIError.NETWORKERROR) as T
        }
    }

    companion object {
        const val MAX_RETRY = 2
    }
}
