/*
 * Expiry is judged against the device clock at every call.
 */
package r10.one.auth

import java.util.Date

/** A credential valid from [issuedAt] until [validUntil], both in epoch milliseconds. */
interface TokenLifetime {
    val validUntil: Long
    val issuedAt: Long

    /**
     * Inclusive: a token counts as expired at exactly validUntil.
     */
    fun isExpired(): Boolean = validUntil <= Date().time
}
