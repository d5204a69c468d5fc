/*
 * The success callback gets a non-null token string, and the failure callback gets the exception
 * instead.
 */
package app.util3

/** Told the push registration token, or why there is none. */
interface TokenCallback {
    fun onToken(token: String)
    fun onError(e: Exception)
}
