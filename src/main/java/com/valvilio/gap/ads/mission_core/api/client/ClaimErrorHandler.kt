/*
 * Logs a failed claim request under the ClaimClient tag, then forwards the response and error to
 * an optional callback, so a null callback means logging only.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.ExtrasErrorCallback
import logging.AppLogger

internal class ClaimErrorHandler(private val callback: ExtrasErrorCallback?) :
    Function2<Response<*>?, Error, Unit> {
    override fun invoke(response: Response<*>?, error: Error) {
        AppLogger.error("ClaimClient", "Error", error)
        callback?.invoke(response, error)
    }
}
