/*
 * Adapts an ApiCallback into a plain error function by forwarding the optional response and its
 * Error to onError.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

internal class ErrorCallbackAdapter<R> (private val callback: ApiCallback<R>) : (Response<R>?, Error) -> Unit {
    override fun invoke(response: Response<R>?, error: Error) = callback.onError(response, error)
}
