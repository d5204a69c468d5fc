/*
 * Exposes two suspending lookups backed by RewardRequestSender's callback API. getMemberInfo and
 * getUserInfo take the same arguments and build the same RewardRequestInfo. They differ only in
 * which sender method receives it. Each switches to the injected dispatcher, suspends inside
 * suspendCoroutine and resumes with ApiSuccess or ApiFailed depending on which callback the sender
 * invokes.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.RewardRequestSender
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.service.MemberService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Defaulting to Dispatchers.Default lets callers use the service as is, while another dispatcher
 * can be injected to choose where requests are built and sent.
 */
class MemberServiceImpl(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) :
    MemberService {

    override suspend fun getMemberInfo(
        appToken: Int,
        missionId: String,
        authToken: String,
        apiKey: String,
        sdkVersion: String,
        experienceTs: String,
        apiConversion: String
        ): com.valvilio.gap.ads.mission_core.api.ApiResult =
        withContext(defaultDispatcher) {
            // Suspends until RewardRequestSender invokes a callback. If neither callback fires,
            // the call never returns, because suspendCoroutine is not cancellable.
            suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
                val rewardRequest = RewardRequestInfo(
                    missionId,
                    authToken,
                    apiKey,
                    "5.3.0",
                    appToken,
                    sdkVersion,
                    experienceTs,
                    apiConversion
                )

                RewardRequestSender.sendMemberInfoRequest(
                    requestInfo = rewardRequest,
                    onSuccess = {
                        continuation.resume(ApiSuccess(it))
                    },
                    onFailure = { response, error ->
                        continuation.resume(ApiFailed(response, error))
                    },
                )
            }
        }

    /**
     * Same flow as getMemberInfo; only the sender method called below differs.
     */
    override suspend fun getUserInfo(
        appToken: Int,
        missionId: String,
        authToken: String,
        apiKey: String,
        sdkVersion: String,
        experienceTs: String,
        apiConversion: String,
        ): com.valvilio.gap.ads.mission_core.api.ApiResult =
        withContext(defaultDispatcher) {
            suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
                val rewardRequest = RewardRequestInfo(
                    missionId,
                    authToken,
                    apiKey,
                    "5.3.0",
                    appToken,
                    sdkVersion,
                    experienceTs,
                    apiConversion
                )

                // A failure reaches the caller as ApiFailed holding both the response and the
                // error passed to onFailure, not as a thrown exception.
                RewardRequestSender.sendUserInfoRequest(
                    requestInfo = rewardRequest,
                    onSuccess = {
                        continuation.resume(ApiSuccess(it))
                    },
                    onFailure = { response, error ->
                        continuation.resume(ApiFailed(response, error))
                    },
                )
            }
        }
}
