/*
 * Adapts an optional EmptyFieldResponseCallback to a response-taking function; when the callback
 * is null, the response is ignored.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.EmptyFieldResponseCallback

class PointHistorySuccessForwarder(
    val onSuccess : EmptyFieldResponseCallback?
) : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        onSuccess?.invoke(response)
    }
}
