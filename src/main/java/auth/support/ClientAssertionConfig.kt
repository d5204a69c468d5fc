/*
 * Mutable holder converted to a ClientAssertion; reading unset fields throws.
 */
package auth.support

import r10.one.auth.ClientAssertion

internal class ClientAssertionConfig {
    lateinit var type: String
    lateinit var value: String

    fun toClientAssertion() = ClientAssertion(type, value)
}
