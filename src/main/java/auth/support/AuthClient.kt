package auth.support

import androidx.fragment.app.FragmentActivity
import r10.one.auth.SessionRequest

/**
 * The ID SDK client: restores a stored session, stores the session a login produced, and starts a
 * login in the browser.
 */
interface AuthClient {
    /** Restores the stored session matching [request], refreshing it when its lifetime runs low. */
    suspend fun authorize(request: SessionRequest): Session

    /** Stores the session a completed login produced and returns it. */
    suspend fun createSession(pendingSession: PendingSession): Session

    /** Starts the login; the result reaches [pending]'s complete intent. */
    suspend fun startAuthorization(request: SessionRequest, activity: FragmentActivity, pending: PendingAuthorization)
}
