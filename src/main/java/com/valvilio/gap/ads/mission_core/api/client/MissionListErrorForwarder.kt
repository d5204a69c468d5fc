/*
 * Error handler for mission list requests: it logs the error under the MissionListClient tag, then
 * passes the response and error to the callback if one is present.
 */
package com.valvilio.gap.ads.mission_core.api.client

import logging.AppLogger
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.RequestErrorCallback

class MissionListErrorForwarder(
    val onError : RequestErrorCallback?
) : (Response<*>?, Error) -> Unit {
    override fun invoke(response: Response<*>?, e: Error) {
        AppLogger.logError("MissionListClient", "Success", e)
        onError?.invoke(response, e)
    }
}
