/*
 * Logs a successful claim request at debug level under the ClaimClient tag, then forwards the
 * response to the optional callback when present.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.ExtrasResponseCallback
import logging.AppLogger

internal class ClaimSuccessHandler(private val callback: ExtrasResponseCallback?) :
    Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        AppLogger.debug("ClaimClient", "Success")
        callback?.invoke(response)
    }
}
