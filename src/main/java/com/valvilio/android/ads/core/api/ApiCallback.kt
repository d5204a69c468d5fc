package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * Java-side counterpart of the onSuccess and onError lambdas taken by ApiCall.execute and
 * AsyncApiCall.enqueue.
 */
@Suppress("unused")
@FunctionalInterface
interface ApiCallback<R> {
    /**
     * For Java's callback API
     */
    fun onSuccess(response: Response<R>)

    /**
     * For Java's callback API
     */
    fun onError(response: Response<R>, e: Error)
}
