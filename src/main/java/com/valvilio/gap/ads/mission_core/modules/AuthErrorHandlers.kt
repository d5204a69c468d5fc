/*
 * Two CoroutineExceptionHandler elements for AuthManager's coroutines, each built with the key it
 * is given. One only logs; the other also turns the exception into a RakutenRewardAPIError for the
 * login callback.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.AuthInvalidRequestException
import com.valvilio.gap.ads.mission_core.data.AuthTimeoutException
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Logs a failure of the auth manager's background work (database clean-up). */
internal class CoroutineErrorHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * It only logs and tells no callback, so a failed background step is otherwise silent.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("AuthManager", "Background work failed", exception)
    }
}

/** Reports a failed login flow to its callback, with the error the failure stands for. */
internal class LoginErrorHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val callback: LoginResultCallback,
    @Suppress("unused") private val owner: AuthManager,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("AuthManager", "Login failed", exception)
        // Timeouts and the http client's Error become NETWORKERROR, and invalid requests become
        // INVALIDREQUEST. Anything else becomes UNKNOWN; an IllegalStateException, for example, is
        // reported as UNKNOWN.
        callback.loginFailed(
            when (exception) {
                is AuthTimeoutException -> RakutenRewardAPIError.NETWORKERROR
                is AuthInvalidRequestException -> RakutenRewardAPIError.INVALIDREQUEST
                is com.valvilio.gap.ads.client.http.Error -> RakutenRewardAPIError.NETWORKERROR
                else -> RakutenRewardAPIError.UNKNOWN
            }
        )
    }
}
