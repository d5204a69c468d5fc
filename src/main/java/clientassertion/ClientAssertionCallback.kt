/*
 * Implementations must accept null, which means there is no assertion rather than that an error
 * occurred.
 */
package clientassertion

import r10.one.auth.ClientAssertion

/** Receives the client assertion once; null when none could be had in time. */
interface ClientAssertionCallback {
    fun onClientAssertion(assertion: ClientAssertion?)
}
