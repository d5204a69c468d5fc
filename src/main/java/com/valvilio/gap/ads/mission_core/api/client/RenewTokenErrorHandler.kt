/*
 * Handles a failed refresh-token request: logs a warning with the HTTP status and the error
 * message, then hands the response, the error and the suspended caller's continuation to
 * RakutenAuthClient.handleFailure.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import kotlin.coroutines.Continuation

internal class RenewTokenErrorHandler(
    private val renewer: RakutenAuthClient,
    private val continuation: Continuation<RenewTokenResponse>
) : Function2<Response<*>?, Error, Unit> {
    override fun invoke(response: Response<*>?, error: Error) {
        handleFailure(response = response, error = error)
    }

    private fun handleFailure(response: Response<*>?, error: Error) {
        // When no response arrived, the status is logged as -1, giving for example "Network error:
        // -1" in the warning.
        val statusCode = response?.code ?: -1
        RewardSdkLog.w("Failed to renew token. Network error: $statusCode, exception: ${error.message}")
        renewer.handleFailure(response, error, continuation)
    }
}
