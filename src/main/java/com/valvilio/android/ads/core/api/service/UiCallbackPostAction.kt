/*
 * Runs CallbackPostRunnable's delivery on the UI thread: it passes the stored response and the
 * runnable's success and error handlers to onPost.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Response

internal class UiCallbackPostAction(private val post: CallbackPostRunnable, private val response: Response<*>?) : () -> Unit {
    fun postResponse() {
        post.request.onPost(response, post.successHandler, post.errorHandler)
    }

    override fun invoke() {
        postResponse()
    }
}
