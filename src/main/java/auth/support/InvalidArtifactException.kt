/*
 * A ServiceException subclass carrying a message and an optional cause.
 */
package auth.support

class InvalidArtifactException(
    message: String,
    cause: Throwable? = null
) : ServiceException(message, cause);
