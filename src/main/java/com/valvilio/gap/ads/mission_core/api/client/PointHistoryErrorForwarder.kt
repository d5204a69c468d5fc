/*
 * Adapts an optional EmptyFieldErrorCallback to a function that takes a response and an error,
 * passing both through unchanged; a null callback drops them.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.EmptyFieldErrorCallback

class PointHistoryErrorForwarder(
    val onError : EmptyFieldErrorCallback?
) : (Response<*>?, Error) -> Unit {
    override fun invoke(response: Response<*>?, e: Error) {
        onError?.invoke(response, e)
    }
}
