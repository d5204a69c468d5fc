/*
 * Fetches the current member's reward profile and a points and rank summary from the server, and
 * turns each HTTP outcome into a RewardApiResult. Both suspend methods first ask ApiCallUseCase
 * whether a call is allowed. They then pass the shared request fields from RewardSDKApiInfoModule
 * to MemberService, map a success to a domain object, and map a failure to an error plus, for
 * member info, an SDK status change. Retries go through ApiCallUseCase.retry, which receives the
 * current count and a callback into the same method.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.GetUserInfoResponse
import com.valvilio.gap.ads.mission_core.api.model.MemberInfoResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.MemberService
import com.valvilio.gap.ads.mission_core.service.impl.MemberServiceImpl
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.consent.ConsentDialog
import com.valvilio.gap.ads.mission_core.usecase.ActionValidity
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.SdkUserUpdater

/**
 * Holds no state of its own; all session data comes from RewardSDKApiInfoModule and all side
 * effects go through the injected use cases.
 */
class MemberModule(
    memberService: MemberServiceImpl,
    private val apiCallUseCase: ApiCallUseCase,
    private val memberInfoUseCase: SdkUserUpdater
) {
    /**
     * The implementation is kept only under the MemberService interface type, so every call below
     * goes through the interface.
     */
    private val memberService: MemberService = memberService

    /**
     * count is the retry counter; callers start at 0 and retry passes the next value back into
     * this method.
     */
    suspend fun requestMemberInfo(
        count: Int = 0
    ): RewardApiResult<RakutenRewardUser> {

        val actionValidity = apiCallUseCase.checkActionValidity()
        // INACTIVE_SDK is let through, so an inactive SDK still queries the server; every other
        // non-valid state fails without any network call.
        if (actionValidity != ActionValidity.VALID
            && actionValidity != ActionValidity.INACTIVE_SDK
        ) {
            if (actionValidity == ActionValidity.EMPTY_TOKEN) {
                // An empty token clears the local user to the offline state before the error is
                // returned.
                memberInfoUseCase.resetToOfflineUser()
            }
            return Failed(apiCallUseCase.buildError(actionValidity, RakutenRewardAPI.MEMBERINFO))
        }

        val result = memberService.getMemberInfo(
            RewardSDKApiInfoModule.deviceType,
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.getLanguage(),
            RewardSDKApiInfoModule.appName
        )

        return when (result) {
            is ApiSuccess -> {
                // A success whose body is null is treated as UNKNOWN rather than as an empty user.
                val response = result.response.get() as MemberInfoResponse?
                return if (response != null) {
                    val userInfo = memberInfoUseCase.toRakutenRewardUser(response)
                    Success(userInfo)
                } else {
                    RewardSdkLog.w("Member Info null response")
                    Failed(RakutenRewardAPIError.UNKNOWN)
                }
            }

            is ApiFailed -> {
                // -1 is used only in the log line, to mark a failure that has no HTTP response at
                // all.
                val code = result.response?.code ?: -1
                RewardSdkLog.w("Failed Update MemberInfo. Network error: $code, exception: ${result.error?.message}")
                AppLogger.d(
                    "MembersModule", "MemberInfo failed", result.error
                )
                apiCallUseCase.logErrorBody(result.response?.body, "MembersModule")
                apiCallUseCase.markApiFailed(RakutenRewardAPI.MEMBERINFO)
                val error = when (result.response?.code) {
                    451 -> {
                        // The !! holds because this branch is reached only when response.code is
                        // 451, so response is non-null. The tcText field of the error body becomes
                        // the consent dialog's HTML.
                        val tcText = StringHelpers.getValueFromErrorBody(result.response!!.body, "tcText")
                        ConsentDialog.setHtmlContent(tcText)
                        apiCallUseCase.setSdkStatus(RakutenRewardSDKStatus.USER_NOT_CONSENT)
                        RakutenRewardAPIError.USER_NOT_CONSENT
                    }

                    400 -> {
                        apiCallUseCase.setSdkStatus(RakutenRewardSDKStatus.APPCODEINVALID)
                        RakutenRewardAPIError.APPCODEINVLID
                    }

                    401 -> {
                        // This return leaves the whole method with retry's result, so a 401 never
                        // reaches the Failed(error) below.
                        return apiCallUseCase.retry(401, count) { count: Int ->
                            requestMemberInfo(count)
                        }

                    }

                    // With no response, for example a connection failure, the SDK is marked
                    // OFFLINE and the error is reported as a network error.
                    null -> {
                        apiCallUseCase.setSdkStatus(RakutenRewardSDKStatus.OFFLINE)
                        RakutenRewardAPIError.NETWORKERROR
                    }

                    else -> {
                        // Any other status code, such as 500, is handled the same way as a missing
                        // response.
                        apiCallUseCase.setSdkStatus(RakutenRewardSDKStatus.OFFLINE)
                        RakutenRewardAPIError.NETWORKERROR
                    }
                }
                return Failed(error)
            }
        }
    }

    suspend fun requestUserInfo(
        count: Int = 0
    ): RewardApiResult<RakutenAuthUserInfo> {

        val actionValidity = apiCallUseCase.checkActionValidity()
        if (actionValidity != ActionValidity.VALID
            && actionValidity != ActionValidity.INACTIVE_SDK
        ) {
            if (actionValidity == ActionValidity.EMPTY_TOKEN) {
                memberInfoUseCase.resetToOfflineUser()
            }
            return Failed(apiCallUseCase.buildError(actionValidity, RakutenRewardAPI.MEMBERINFO))
        }

        val result = memberService.getUserInfo(
            RewardSDKApiInfoModule.deviceType,
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.getLanguage(),
            RewardSDKApiInfoModule.appName
        )

        return when (result) {
            is ApiSuccess -> {
                // Missing fields fall back to defaults, so a null body still succeeds with 0
                // points and rank 1.
                val response = result.response.get() as GetUserInfoResponse?
                return Success(
                    RakutenAuthUserInfo(
                        response?.points ?: 0L,
                        response?.rank ?: 1
                    )
                )
            }

            is ApiFailed -> {
                // Log error code for network error
                val code = result.response?.code ?: -1
                RewardSdkLog.w("Failed Getting Third Party MemberInfo. Network error: $code, exception: ${result.error?.message}")
                AppLogger.d(
                    "MembersModule", "RakutenAuthMemberInfo failed", result.error
                )
                apiCallUseCase.logErrorBody(result.response?.body, "MembersModule")
                apiCallUseCase.markApiFailed(RakutenRewardAPI.MEMBERINFO)

                // Unlike requestMemberInfo, nothing here changes the SDK status; the code decides
                // only between UNKNOWN and a retry.
                val code2 = result.response?.code
                if (code2 == null) {
                    RewardSdkLog.w("Empty error code")
                    return Failed(RakutenRewardAPIError.UNKNOWN)
                }

                // Every non-null code, not just 401, is handed to retry along with count, and
                // retry decides whether to call requestUserInfo again or to fail.
                return apiCallUseCase.retry(code2, count, ::requestUserInfo)

            }
        }
    }

}
