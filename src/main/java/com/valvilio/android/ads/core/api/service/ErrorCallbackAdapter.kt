/*
 * Adapts an ApiCallback into a two-argument function, so it can serve as a plain error handler;
 * the response and Error go to onError unchanged.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

internal class ErrorCallbackAdapter<R>(private val callback: ApiCallback<R>) :
    Function2<Response<R>, Error, Unit> {
    private fun handleError(response: Response<R>, e: Error) {
        callback.onError(response, e)
    }

    override fun invoke(p1: Response<R>, p2: Error) {
        handleError(p1, p2)
    }
}
