package app.idsdk

import android.content.Intent
import auth.support.PendingSession
import auth.support.getErrorFromIntent
import auth.support.getPendingSessionFromIntent

/** Reads the result of the ID login that the login flow hands back to the screen in an intent. */
object AuthIntents {

    /** The error the login ended with, or null when the intent carries none. */
    fun getException(intent: Intent): Exception? = intent.getErrorFromIntent()

    /** The pending session of a finished login, or null when the intent carries none. */
    fun getAuthorizationResponse(intent: Intent): PendingSession? = intent.getPendingSessionFromIntent()
}
