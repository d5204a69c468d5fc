package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * Adapts an ApiCallback to the error function type; the response may be null when none arrived.
 */
internal class ErrorCallbackAdapter(private val callback: ApiCallback) :
    Function2<Response?, Error, Unit> {
    private fun handleError(response: Response?, e: Error) {
        callback.onError(response, e)
    }

    override fun invoke(p1: Response?, p2: Error) {
        handleError(p1, p2)
    }
}
