/*
 * Logs a successful unclaim request at debug level under UnclaimClient and forwards the response
 * to the optional callback, if one was given.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.CodeResponseCallback
import logging.AppLogger

internal class UnclaimSuccessHandler(private val callback: CodeResponseCallback?) :
    Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        AppLogger.debug("UnclaimClient", "Success")
        callback?.invoke(response)
    }
}
