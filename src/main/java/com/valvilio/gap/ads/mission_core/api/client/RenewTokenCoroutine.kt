/*
 * Turns the callback-based refresh-token request into a suspending call. renew obtains a
 * RenewRefreshTokenRequest from the ApiCall pool or builds it by reflection from the refresh
 * token, enqueues it on ApiExecutor.executor and suspends until a handler resumes the
 * continuation. RenewTokenSuccessHandler resumes with the parsed response, while
 * RenewTokenErrorHandler passes the continuation to the RakutenAuthClient given here.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.api.request.RenewRefreshTokenRequest
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the refresh token sent with the request and the client that receives failures together
 * with the continuation.
 */
internal class RenewTokenCoroutine(
    private val refreshToken: String,
    private val renewer: RakutenAuthClient
) {
    /**
     * Returns the renewed token response, or throws AuthInvalidRequestException when the success
     * body is null. On failure, the result depends on how renewer.handleFailure uses the
     * continuation, and the coroutine stays suspended until the continuation is resumed.
     */
    suspend fun renew(): RenewTokenResponse {
        val args = arrayOf<Any>(refreshToken)
        // Reuse a cached request or build one through the constructor whose parameter types match the arguments
        val constructors = RenewRefreshTokenRequest::class.java.constructors
        // A pooled request is reused without the current refreshToken, and only a newly built one
        // receives the token through its constructor.
        var requestCall: ApiCall<*>? =
            ApiCall.InstancePool.apiCache.get(RenewRefreshTokenRequest::class.java.name) as? RenewRefreshTokenRequest
        if (requestCall == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val paramTypes = constructor.parameterTypes
                if (paramTypes.isEmpty() && args.isEmpty()) {
                    created = RenewRefreshTokenRequest::class.java.newInstance()
                    break
                }
                if (paramTypes.size != args.size) continue
                var matches = true
                for (index in paramTypes.indices) {
                    val paramType = paramTypes[index]
                    matches = paramType.isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                created = RenewRefreshTokenRequest::class.java.getConstructor(*paramTypes).newInstance(*args)
                break
            }
            requestCall = created as ApiCall<*>?
            if (requestCall == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (requestCall is Convertible) {
                requestCall.klass(RenewRefreshTokenRequest::class.java)
            }
            if (requestCall.isSingleton()) {
                ApiCall.InstancePool.cache("", requestCall)
            }
        }
        // suspendCoroutine hands the same continuation to both handlers, so only one of them may
        // resume it, because a second resume throws IllegalStateException.
        return suspendCoroutine<RenewTokenResponse> {
            requestCall
                .requestSchedule(ApiExecutor.executor)
                .enqueue(
                    // Success
                    RenewTokenSuccessHandler(continuation = it),
                    // Error
                    RenewTokenErrorHandler(renewer = renewer, continuation = it),
                    true
                )
        }
    }
}
