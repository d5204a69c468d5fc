/*
 * Adapts an ApiCallback into a plain success function by forwarding each response to its
 * onSuccess.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.http.Response

internal class SuccessCallbackAdapter<R>(private val callback: ApiCallback<R>) : (Response<R>) -> Unit {
    override fun invoke(response: Response<R>) = callback.onSuccess(response)
}
