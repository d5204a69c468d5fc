package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * An action interface of an API implementation
 * You can setting your Asynchronous configuration here
 */
@Suppress("unused")
@JvmDefaultWithoutCompatibility
interface AsyncApiCall<R> : ApiCall<R> {

    /**
     * Make a call async
     */
    fun enqueue(
        callback: ApiCallback<R>,
        isPostUIThread: Boolean
    )

    /**
     * Make a call async
     */
    fun enqueue(
        onSuccess: (response: Response<R>) -> Unit,
        onError: (response: Response<R>, httpError: Error) -> Unit,
        isPostToUIThread: Boolean
    )

    /**
     * Make a call async by enqueueing.
     */
    fun enqueue(
        onResult: (result: Result<Response<R>>) -> Unit,
        isPostToUIThread: Boolean
    )
}
