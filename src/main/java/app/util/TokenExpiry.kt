package app.util

import auth.support.Session
import r10.one.auth.Token

import java.util.Date

/** Remaining seconds until the token's expiry. */
fun Token.remainingSeconds(): Long =
    ((validUntil - Date().time).coerceAtLeast(0)) / 1000

/** Percentage of lifetime left, clamped to [0, 100]. */
fun Token.remainingRatio(): Double {
    val now = Date().time
    val remaining = validUntil - now
    // Expired tokens and a zero or negative lifetime return 0 instead of dividing.
    if (remaining <= 0) return 0.0
    val lifetime = validUntil - issuedAt
    if (lifetime <= 0) return 0.0
    // Example: 30 s remaining of a 120 s lifetime gives 25.0.
    return ((remaining * 100).toDouble() / lifetime).coerceAtMost(100.0)
}

/**
 * Refresh the token unless it is still held for 600; otherwise schedule the next refresh.
 */
suspend fun Session.refreshIfNeeded() {
    // Refreshes when the token is not held for the next 600 units.
    if (!isRefreshDue(600L)) {
        exchangeRefreshToken()
    } else {
        startBackgroundRefresh()
    }
}
