/*
 * Sealed base for artifact errors, passing message and cause to AuthException.
 */
package auth.support

sealed class ArtifactException(
    message: String,
    cause: Throwable?,
) : AuthException(message, cause)
