/*
 * The success callback carries no data, and the failure callback receives the exception that
 * caused it.
 */
package app.util3

/** Told when the app's device registration with the push service is done, or failed. */
interface ProcessLifecycleHelper {
    fun onRegistered()
    fun onError(e: Exception)
}
