package auth

/** The sign-in's stored preferences (session, keys) could not be read or written. */
class PreferenceException(message: String, cause: Throwable? = null) : Exception(message, cause)
