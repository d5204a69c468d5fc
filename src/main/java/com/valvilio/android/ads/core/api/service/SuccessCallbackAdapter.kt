/*
 * Wraps an ApiCallback as a one-argument function that forwards each response it receives to the
 * callback's onSuccess.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Response

internal class SuccessCallbackAdapter<R>(private val callback: ApiCallback<R>) :
    Function1<Response<R>, Unit> {
    private fun handleResponse(res: Response<R>) {
        callback.onSuccess(res)
    }

    override fun invoke(p1: Response<R>) {
        handleResponse(p1)
    }
}
