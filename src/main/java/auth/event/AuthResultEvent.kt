/*
 * The class is sealed, so a when over an event covers both outcomes below without an else branch.
 */
package auth.event

import auth.support.AuthException
import auth.support.PendingSession

/** What MediationResponseService hands to its listener: an error or a pending session. */
sealed class AuthResultEvent

class AuthExceptionEvent(val exception: AuthException) : AuthResultEvent()

class PendingSessionEvent(val pendingSession: PendingSession) : AuthResultEvent()
