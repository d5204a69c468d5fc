/*
 * An ArtifactException subclass carrying an error message and an optional cause.
 */
package auth.support

class InvalidSessionException(
    error: String,
    cause: Throwable? = null
) : ArtifactException(error, cause)
