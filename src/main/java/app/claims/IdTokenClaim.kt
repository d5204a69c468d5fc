/*
 * Maps each claim constant to its JSON name, and toString returns that name, for example "sub".
 */
package app.claims

/** Names of the ID token claims the app reads. */
enum class IdTokenClaim(private val claim: String) {
    SUBJECT("sub");

    override fun toString(): String = claim
}
