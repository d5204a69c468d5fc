/*
 * ResponseListener is a fun interface, so a Kotlin lambda can serve as the listener.
 */
package auth.listener

import auth.event.AuthResultEvent

fun interface ResponseListener {
    fun onResult(event: AuthResultEvent)
}
