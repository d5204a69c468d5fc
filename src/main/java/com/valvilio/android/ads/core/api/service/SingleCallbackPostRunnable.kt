/*
 * Works like CallbackPostRunnable but with only a success handler: it runs the enqueued call, then
 * passes the response to onPost, through the UI thread when runOnUi is set.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.runOnUIThread

internal class SingleCallbackPostRunnable(
    val request: HttpApiRequest<*>,
    val runOnUi: Boolean,
    val successHandler: Function1<Response<*>?, Unit>
) : Runnable {
    override fun run() {
        val response = request.enqueueRequest.invoke()
        if (runOnUi) {
            runOnUIThread(UiSingleCallbackPostAction(this, response))
        } else {
            request.onPost(response, successHandler)
        }
    }
}
