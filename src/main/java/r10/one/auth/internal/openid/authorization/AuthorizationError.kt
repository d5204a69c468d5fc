/*
 * Each enum entry's exception getter yields a fresh template with no description, URI or cause.
 * The companion functions copy a template while filling in the server's values or a cause. fromUri
 * is the path a redirect takes: it maps the error name to an ErrorCode template, then keeps the
 * server's own strings. toIntent serializes the error as JSON under EXTRA_EXCEPTION, so it can
 * travel in an Intent sent to a PendingIntent.
 */
package r10.one.auth.internal.openid.authorization

import android.content.Intent
import android.net.Uri
import org.json.JSONObject

/**
 * An error of the authorization flow: a general one ([ErrorType]) or an OAuth error the server
 * returned ([ErrorCode]). Codes are unique across both kinds.
 */
class AuthorizationError(
    val type: Int,
    val code: Int,
    val error: String?,
    val errorDescription: String?,
    val errorUri: Uri?,
    cause: Throwable?,
) : Exception(errorDescription ?: error, cause) {

    /**
     * putOpt leaves out null fields, so a reader finds those keys absent rather than null. The
     * cause is never written, and the Uri is stored as its string form.
     */
    fun toJsonString(): String = JSONObject()
        .put("type", type)
        .put("code", code)
        .putOpt("error", error)
        .putOpt("errorDescription", errorDescription)
        .putOpt("errorUri", errorUri?.toString())
        .toString()

    /**
     * Only the JSON string goes into the intent, so whatever rebuilds the error from it has no
     * cause to restore.
     */
    fun toIntent(): Intent = Intent().putExtra(EXTRA_EXCEPTION, toJsonString())

    enum class ErrorType(private val code: Int, private val error: String) {
        INVALID_DISCOVERY_DOCUMENT(0, "invalid_discovery_document"),
        USER_CANCELED_AUTH_FLOW(1, "user_canceled"),
        PROGRAM_CANCELED_AUTH_FLOW(2, "program_canceled"),
        NETWORK_ERROR(3, "network_error"),
        SERVER_ERROR(4, "server_error"),
        JSON_DESERIALIZATION_ERROR(5, "json_deserialization_error"),
        TOKEN_RESPONSE_CONSTRUCTION_ERROR(6, "token_response_construction_error");

        // Built anew on each read. With a null description, the exception message falls back to
        // the error name, e.g. "network_error".
        val exception: AuthorizationError
            get() = AuthorizationError(TYPE_GENERAL, code, error, null, null, null)
    }

    enum class ErrorCode(private val code: Int, private val error: String?) {
        INVALID_REQUEST(1000, "invalid_request"),
        UNAUTHORIZED_CLIENT(1001, "unauthorized_client"),
        ACCESS_DENIED(1002, "access_denied"),
        UNSUPPORTED_RESPONSE_TYPE(1003, "unsupported_response_type"),
        INVALID_SCOPE(1004, "invalid_scope"),
        SERVER_ERROR(1005, "server_error"),
        TEMPORARILY_UNAVAILABLE(1006, "temporarily_unavailable"),
        INVALID_CLIENT(1007, "invalid_client"),
        INVALID_GRANT(1008, "invalid_grant"),
        UNSUPPORTED_GRANT_TYPE(1009, "unsupported_grant_type"),
        STATE_MISMATCH(1010, "state_mismatch"),
        /**
         * OTHER has no name, so fromString never finds it by name; an unknown or null error falls
         * back to it. fromError then takes its error string from the server's value.
         */
        OTHER(1011, null);

        val exception: AuthorizationError
            get() = AuthorizationError(TYPE_OAUTH, code, error, null, null, null)

        companion object {
            /** The template of the OAuth error named [error]; OTHER for an unknown name. */
            fun fromString(error: String?): AuthorizationError =
                (entries.firstOrNull { it.error != null && it.error == error } ?: OTHER).exception
        }
    }

    companion object {
        const val EXTRA_EXCEPTION = "r10.one.auth.internal.openid.authorization.AuthorizationException"
        const val TYPE_GENERAL = 0
        const val TYPE_OAUTH = 1

        /**
         * Each server value wins over the template's, and a null one keeps the template's.
         * Example: the template for "access_denied" has type 1 and code 1002; with description
         * "x", that becomes the message, while the code stays 1002.
         */
        fun fromError(template: AuthorizationError, error: String?, description: String?, uri: Uri?) =
            AuthorizationError(
                template.type, template.code, error ?: template.error,
                description ?: template.errorDescription, uri ?: template.errorUri, null
            )

        /**
         * Keeps every template field and only attaches the cause.
         */
        fun fromException(template: AuthorizationError, cause: Throwable?) =
            AuthorizationError(
                template.type, template.code, template.error,
                template.errorDescription, template.errorUri, cause
            )

        /** The error a redirect URI carries in its error, error_description and error_uri parameters. */
        fun fromUri(uri: Uri): AuthorizationError {
            // The raw error string is passed on as well as used for lookup. An unknown name such
            // as "foo" therefore gives OTHER, code 1011, with error "foo".
            val error = uri.getQueryParameter("error")
            return fromError(
                ErrorCode.fromString(error), error,
                uri.getQueryParameter("error_description"),
                uri.getQueryParameter("error_uri")?.let(Uri::parse)
            )
        }
    }
}
