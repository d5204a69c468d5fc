/*
 * fetchToken calls onSuccess only after the token is stored.
 */
package app.helper

/** Told whether the device got its token from the push server. */
interface PushRegistrationCallback {
    fun onSuccess()
    fun onFailure(exception: Exception)
}
