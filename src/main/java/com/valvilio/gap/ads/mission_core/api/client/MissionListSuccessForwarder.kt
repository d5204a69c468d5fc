/*
 * Success handler for mission list requests: it logs a line, then hands the response to the
 * optional callback; with no callback, only the log remains.
 */
package com.valvilio.gap.ads.mission_core.api.client

import logging.AppLogger
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.RequestResponseCallback

class MissionListSuccessForwarder(
    val onSuccess : RequestResponseCallback?
) : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        AppLogger.log("MissionListClient", "Success")
        onSuccess?.invoke(response)
    }
}
