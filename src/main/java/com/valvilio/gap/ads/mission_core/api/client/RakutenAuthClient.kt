/*
 * Turns callback-based auth token requests into suspend functions that return a token or throw.
 * Each method builds its request with createApiCall, which reuses a pooled instance of the same
 * class when one exists, then schedules it on ApiExecutor.executor. The suspend methods run on
 * defaultDispatcher and use suspendCoroutine to turn the enqueue success and error callbacks into
 * one result. A success callback with a null token throws AuthInvalidRequestException, and an
 * error callback goes through handleFailure. clearConfig fires a logout request without waiting,
 * and loadConfig hands its work to RenewTokenCoroutine.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.GetApicTokenResponse
import com.valvilio.gap.ads.mission_core.api.model.GetExchangeTokensResponse
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.api.request.GetApicAccessTokenRequest
import com.valvilio.gap.ads.mission_core.api.request.GetExchangeTokensRequest
import com.valvilio.gap.ads.mission_core.api.request.LogoutRequest
import com.valvilio.gap.ads.mission_core.data.AuthInvalidRequestException
import com.valvilio.gap.ads.mission_core.data.AuthTimeoutException
import com.valvilio.gap.ads.mission_core.dto.AuthExchangeToken
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Every suspend method switches to defaultDispatcher before it builds or awaits a request.
 */
internal class RakutenAuthClient(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Success handler for logout that drops the response. As an object it is one shared instance
     * reused by every clearConfig call.
     */
    private object LogoutSuccessHandler : (Response<*>) -> Unit {
        override fun invoke(response: Response<*>) {
            // Do nothing
        }
    }

    /**
     * Error handler for logout that ignores the failure, so a failed logout is neither logged nor
     * thrown to the caller.
     */
    private object LogoutErrorHandler : (Response<*>?, Error) -> Unit {
        override fun invoke(response: Response<*>?, error: Error) {
            // Do nothing
        }
    }

    /**
     * Ends a pending continuation with an exception. It must run at most once per continuation,
     * because a second resume of a suspendCoroutine continuation throws IllegalStateException.
     */
    internal fun <T> handleFailure(
        response: Response<*>?, exception: Error, continuation: Continuation<T>
    ) {
        // The response can be null when the error callback gets no response, and then these log
        // lines print "null".
        AppLogger.info("AuthClient", "request url: ${response?.request?.url}")
        AppLogger.info("AuthClient", "response code: ${response?.code}")
        AppLogger.error("AuthClient", "error message: ${exception.message}", exception)
        // Timeouts become AuthTimeoutException so callers can tell them apart, and every other
        // Error is passed through unchanged.
        when (exception) {
            is Error.TIMEOUT_ERROR -> continuation.resumeWithException(AuthTimeoutException())
            else -> continuation.resumeWithException(exception)
        }
    }

    /**
     * Returns the cached request of type [T], or creates one through the constructor
     * whose parameter types match [args].
     */
    private inline fun <reified T : Any> createApiCall(vararg args: Any): ApiCall<*> {
        val type = T::class.java
        val constructors = type.constructors
        // A cached entry of type T is returned as it is, and args are not applied to it.
        val cached = ApiCall.InstancePool.apiCache[type.name]
        if (cached is T) {
            return cached as ApiCall<*>
        }
        var created: Any? = null
        for (constructor in constructors) {
            val parameterTypes = constructor.parameterTypes
            // A constructor with no parameters is used only when no args were passed.
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                created = type.newInstance()
                break
            }
            if (parameterTypes.size != args.size) {
                continue
            }
            var matches = true
            // Each parameter is matched by isEqualType against the runtime class of the arg at the
            // same position. The first constructor that matches wins, in the order the
            // constructors array lists them.
            for (index in parameterTypes.indices) {
                matches = parameterTypes[index].isEqualType(args[index].javaClass)
                if (!matches) {
                    break
                }
            }
            if (!matches) {
                continue
            }
            // The matching constructor is fetched again by its parameter types and invoked with
            // args.
            created = type.getConstructor(*parameterTypes).newInstance(*args)
            break
        }
        // When no constructor matches, created stays null and the call fails with
        // IllegalArgumentException.
        val call = created as ApiCall<*>?
            ?: throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        // A Convertible request is given its own request class through klass.
        if (call is Convertible) {
            call.klass(type)
        }
        // Only requests that report isSingleton are put into the pool for later calls.
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
        return call
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadConfig(accessToken: String): RenewTokenResponse {
        return withContext(defaultDispatcher) {
            // Passes this client to RenewTokenCoroutine, whose renew result becomes the return
            // value.
            RenewTokenCoroutine(accessToken, this@RakutenAuthClient).renew()
        }
    }

    /**
     * This method calls the API to get the exchange token.
     */
    suspend fun postEvent(refreshToken: String): AuthExchangeToken {
        return withContext(defaultDispatcher) {
            // Suspends until one of the two enqueue callbacks resumes the continuation.
            suspendCoroutine { continuation ->
                createApiCall<GetExchangeTokensRequest>(refreshToken).requestSchedule(ApiExecutor.executor)
                    .enqueue({ response ->
                        val tokenResponse = response.get() as GetExchangeTokensResponse?
                        val token = tokenResponse?.token
                        val rz = tokenResponse?.rz
                        // Only the token decides success; rz may be null. For example, token "abc"
                        // with no rz resumes with AuthExchangeToken("abc", null).
                        if (token != null) {
                            continuation.resume(AuthExchangeToken(token, rz))
                        } else {
                            continuation.resumeWithException(AuthInvalidRequestException())
                        }
                    }, { response, exception ->
                        RewardSdkLog.w("Failed to get exchange token. Network error: ${response?.code ?: -1}, exception: ${exception.message}")
                        // The log above shows -1 as the code when the error has no response.
                        handleFailure(
                            response, exception, continuation
                        )
                    }, true
                )
            }
        }
    }

    /**
     * This method calls the API to get the apic access token.
     */
    suspend fun fetchStatus(accessToken: String): String {
        return withContext(defaultDispatcher) {
            suspendCoroutine { continuation ->
                createApiCall<GetApicAccessTokenRequest>(accessToken).requestSchedule(ApiExecutor.executor)
                    .enqueue({ response ->
                        val tokenResponse = response.get() as GetApicTokenResponse?
                        val apicToken = tokenResponse?.accessToken
                        // A null parsed response and a null accessToken both end in
                        // AuthInvalidRequestException.
                        if (apicToken != null) {
                            continuation.resume(apicToken)
                        } else {
                            continuation.resumeWithException(AuthInvalidRequestException())
                        }
                    }, { response, exception ->
                        RewardSdkLog.w("Failed to get access token. Network error: ${response?.code ?: -1}, exception: ${exception.message}")
                        handleFailure(
                            response, exception, continuation
                        )
                    }, true
                )
            }
        }
    }

    /**
     * This method calls the API to invalidate the server token.
     */
    fun clearConfig(refreshToken: String) {
        // Not suspending, so it returns once the request is enqueued, and the caller never learns
        // whether the server token was invalidated.
        createApiCall<LogoutRequest>(refreshToken).requestSchedule(ApiExecutor.executor)
            .enqueue(LogoutSuccessHandler, LogoutErrorHandler, true)
    }
}
