/*
 * The screen showing the error view implements this to retry.
 */
package app.driving

/** Receives the retry button of the API connection error view. */
interface BackPressHandler {
    fun retryApiConnect()
}
