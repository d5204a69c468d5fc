/*
 * toString gives the wire key, so "${ClaimName.AUTH_TIME}" reads "auth_time" and not the
 * constant's name.
 */
package claims

/**
 * Registered claim names of an ID token; toString gives the name as it stands in the token.
 */
enum class ClaimName(private val claim: String) {
    ISSUER("iss"),
    SUBJECT("sub"),
    AUDIENCE("aud"),
    EXPIRATION("exp"),
    ISSUED_AT("iat"),
    AUTH_TIME("auth_time"),
    NONCE("nonce");

    override fun toString() = claim
}
