package auth.support

/**
 * The keys of the session need the user to authenticate (device lock) first.
 */
class AuthenticationRequiredException(
    cause: Throwable? = null,
) : ClientException("User authentication is required to use the session keys", cause)
