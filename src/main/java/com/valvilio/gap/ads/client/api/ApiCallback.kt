/*
 * Receives the result of a call: the response on success, or an Error together with a response
 * that may be null.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.http.Error

interface ApiCallback<R> {
    fun onSuccess(response: Response<R>)
    fun onError(response: Response<R>?,  e: Error)
}
