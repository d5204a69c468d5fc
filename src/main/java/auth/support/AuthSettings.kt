/*
 * DefaultCachePolicy implements AuthSettings as an internal data class, so two policies with equal
 * fields are equal and only this module can construct one.
 */
package auth.support

/**
 * How the client keeps sessions: [noStore] keeps them in memory only; otherwise they are sealed in
 * preferences with a key usable [maxAge] seconds after the user authenticated, and [stale] allows
 * the key without user authentication.
 */
interface AuthSettings {
    val noStore: Boolean
    val maxAge: Int
    val stale: Boolean
}

internal data class DefaultCachePolicy(
    override val noStore: Boolean,
    override val maxAge: Int,
    override val stale: Boolean,
) : AuthSettings
