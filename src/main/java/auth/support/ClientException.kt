/*
 * Sealed ArtifactException base whose subclasses are limited to this package and module.
 */
package auth.support

sealed class ClientException(message: String, cause: Throwable? = null): ArtifactException(message, cause)
