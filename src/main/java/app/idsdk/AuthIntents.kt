package app.idsdk

import android.content.Intent
import org.json.JSONObject
import r10.one.auth.internal.openid.authorization.AuthorizationError
import r10.one.auth.internal.openid.authorization.AuthorizationResponse

/** Reads the result of the ID login that the login flow hands back to the screen in an intent. */
object AuthIntents {

    /** The error the login ended with, or null when the intent carries none. */
    fun getException(intent: Intent): Exception? =
        intent.getStringExtra(AuthorizationError.EXTRA_EXCEPTION)?.let { json ->
            val error = JSONObject(json)
            AuthorizationError(
                error.optInt("type", AuthorizationError.TYPE_GENERAL),
                error.optInt("code", -1),
                error.optString("error").ifEmpty { null },
                error.optString("errorDescription").ifEmpty { null },
                null,
                null,
            )
        }

    /** The authorization response of a finished login, or null when the intent carries none. */
    fun getAuthorizationResponse(intent: Intent): AuthorizationResponse? = AuthorizationResponse.fromIntent(intent)
}
