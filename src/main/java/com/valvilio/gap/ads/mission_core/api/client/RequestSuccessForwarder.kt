/*
 * Wraps an optional RewardFullSuccessCallback as a function that forwards each response to it;
 * with no callback, nothing happens.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.RewardFullSuccessCallback

class RequestSuccessForwarder(
    val onSuccess : RewardFullSuccessCallback?
) : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        onSuccess?.invoke(response)
    }
}
