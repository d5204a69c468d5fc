/*
 * Runs SingleCallbackPostRunnable's delivery on the UI thread: it passes the stored response and
 * the runnable's success handler to the request's onPost.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Response

internal class UiSingleCallbackPostAction(private val post: SingleCallbackPostRunnable, private val response: Response<*>?) : () -> Unit {
    fun postResponse() {
        post.request.onPost(response, post.successHandler)
    }

    override fun invoke() {
        postResponse()
    }
}
