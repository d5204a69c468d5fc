/*
 * Wraps the callback-based token requester in suspend functions that resume with the assertion, or
 * with null on failure or timeout.
 */
package clientassertion

import android.content.Context
import r10.one.auth.ClientAssertion
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun awaitClientAssertion(
    integrityTokenRequester: IntegrityTokenRequester
): r10.one.auth.ClientAssertion? = suspendCoroutine { cont ->
    integrityTokenRequester.requestToken(object : clientassertion.ClientAssertionCallback {
        override fun onClientAssertion(assertion: ClientAssertion?) {
            // Resuming twice would throw, and the requester's flag keeps this callback from firing
            // more than once.
            cont.resume(assertion)
        }
    })
}

suspend fun ClientAssertion.Companion.fetchClientAssertion(
    context: Context,
    nonce: String,
    cloudProjectNumber: Long?,
    timeout: UInt
): r10.one.auth.ClientAssertion? = awaitClientAssertion(IntegrityTokenRequester(context, nonce, cloudProjectNumber, timeout))
