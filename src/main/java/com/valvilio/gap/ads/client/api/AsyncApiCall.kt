/*
 * Adds enqueue variants to ApiCall that report the result through a lambda, a success and error
 * pair, or an ApiCallback. Each variant takes a flag for posting the result to the UI thread.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.http.Error

interface AsyncApiCall<R> : ApiCall<R> {

    // For Async call with callback
    fun enqueue(onResult: (Result<Response<R>>) -> Unit, isPostToUIThread: Boolean)

    fun enqueue(
        onSuccess: (Response<R>) -> Unit,
        onError: (Response<R>?, Error) -> Unit,
        isPostToUIThread: Boolean
    )

    fun enqueue(callback: ApiCallback<R>, isPostUIThread: Boolean)

}
