/*
 * Completes the suspended renew call from a successful response: it resumes with the
 * RenewTokenResponse body, or resumes with an exception when there is none.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.data.AuthInvalidRequestException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class RenewTokenSuccessHandler(
    private val continuation: Continuation<RenewTokenResponse>
) : Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        // A null body surfaces in the awaiting coroutine as AuthInvalidRequestException, so renew
        // never returns null.
        val renewTokenResponse = response.get() as RenewTokenResponse?
        if (renewTokenResponse == null) {
            continuation.resumeWithException(AuthInvalidRequestException())
        } else {
            continuation.resume(renewTokenResponse)
        }
    }
}
