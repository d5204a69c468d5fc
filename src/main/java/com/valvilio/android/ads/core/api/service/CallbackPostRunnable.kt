/*
 * Runs a request's enqueued call on the thread executing this runnable, then hands the response
 * and both handlers to the request's onPost.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.runOnUIThread

internal class CallbackPostRunnable(
    val request: HttpApiRequest<*>,
    val runOnUi: Boolean,
    val successHandler: Function1<Response<*>?, Unit>,
    val errorHandler: Function2<Response<*>?, Error?, Unit>
) : Runnable {
    override fun run() {
        val response = request.enqueueRequest.invoke()
        // When runOnUi is set, delivery is wrapped in a UiCallbackPostAction and posted to the UI
        // thread; otherwise onPost runs on the current thread.
        if (runOnUi) {
            runOnUIThread(UiCallbackPostAction(this, response))
        } else {
            request.onPost(response, successHandler, errorHandler)
        }
    }
}
