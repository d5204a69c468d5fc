package auth.support

/**
 * Failed to load service configuration and could not operate.
 * @param cause Underlying cause of the error.
 */
class ConfigLoadException(
    private val endpoint: String,
    cause: Throwable?,
) : ServiceException("Failed to load service configuration",cause)
