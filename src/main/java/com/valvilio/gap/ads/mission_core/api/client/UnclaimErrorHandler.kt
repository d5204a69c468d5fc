/*
 * Logs a failed unclaim request under the UnclaimClient tag with the error, then passes the
 * response and error to the optional callback, which may be null.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.CodeErrorCallback
import logging.AppLogger

internal class UnclaimErrorHandler(private val callback: CodeErrorCallback?) :
    Function2<Response<*>?, Error, Unit> {
    override fun invoke(response: Response<*>?, error: Error) {
        AppLogger.error("UnclaimClient", "Error", error)
        callback?.invoke(response, error)
    }
}
