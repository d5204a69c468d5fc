/*
 * Builds a LogActionRequest from the request info and the token, and schedules it on
 * ApiExecutor.executor. Its success and error handlers log and then forward to the optional
 * callbacks.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.LogActionRequest
import com.valvilio.gap.ads.mission_core.service.impl.RequestErrorCallback
import com.valvilio.gap.ads.mission_core.service.impl.RequestResponseCallback
import logging.AppLogger

/**
 * Sends one logged action (LogActionRequest) on the shared API executor.
 */
object LogActionClient {
    @JvmStatic
    fun logAction(
        requestInfo: RewardRequestInfo,
        authToken: String,
        onSuccess: RequestResponseCallback?,
        onFailure: RequestErrorCallback?
    ) {
        val call = LogActionRequest(requestInfo, authToken)
        call.klass(LogActionRequest::class.java)
        call.requestSchedule(ApiExecutor.executor)
            .enqueue(
                { response ->
                    AppLogger.debug("LogActionClient", "Success")
                    // Both callbacks are nullable, so a caller may pass none; the log lines run
                    // either way.
                    onSuccess?.invoke(response)
                },
                { response, error ->
                    AppLogger.error("LogActionClient", "Error", error)
                    // The error handler forwards both the response and the error unchanged.
                    onFailure?.invoke(response, error)
                },
                true
            )
    }
}
