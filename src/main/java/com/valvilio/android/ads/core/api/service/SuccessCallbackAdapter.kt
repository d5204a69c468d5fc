package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Response

/**
 * Adapts an ApiCallback to the success function type expected by onPost.
 */
internal class SuccessCallbackAdapter(private val callback: ApiCallback) :
    Function1<Response, Unit> {
    private fun handleResponse(res: Response) {
        callback.onSuccess(res)
    }

    override fun invoke(p1: Response) {
        handleResponse(p1)
    }
}
