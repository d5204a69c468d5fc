package auth.support

/**
 * This session requires the end user registers additional information.
 * @param requiredUserInfo The required user info.
 */
class RegistrationRequiredException(
    private val requiredUserInfo: Set<String>,
) : ClientException(
    "The requested resource requires the end user registers additional information: ${requiredUserInfo.joinToString(", ")}.",
)
