/*
 * Adapts a RewardFullFailureCallback to the error-handler function type passed to enqueue. It
 * forwards the response and error unchanged and does nothing when the callback is null.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.RewardFullFailureCallback

internal class PresentUiErrorCallback(private val callback: RewardFullFailureCallback?) :
    Function2<Response<*>?, Error, Unit> {
    override fun invoke(response: Response<*>?, error: Error) {
        callback?.invoke(response, error)
    }
}
