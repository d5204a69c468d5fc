package app.driving

/**
 * Bound as the retry variable of the error views: the retry button calls retryApiConnect.
 */
interface BackPressHandler {
    fun retryApiConnect()
}
