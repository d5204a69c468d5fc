package auth.support

/**
 * No installed browser can show the login page.
 */
class UnsupportedBrowserException(
    message: String = "No browser supporting Custom Tabs is installed",
) : ClientException(message)
