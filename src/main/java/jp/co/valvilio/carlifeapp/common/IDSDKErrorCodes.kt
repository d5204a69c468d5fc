/*
 * Turns exceptions from the auth and auth.support libraries and from java.net into a fixed set of
 * app error constants. Each constant pairs a short code with a string resource id for its message.
 * Callers pass an exception to fromException in the companion object, which tests it against known
 * types in a set order and returns one constant. Several constants share one message resource, so
 * the code or the constant itself is what tells them apart.
 */
package jp.co.valvilio.carlifeapp.common

import auth.support.AccessDeniedException
import auth.support.ArtifactException
import auth.support.AuthException
import auth.support.UnsupportedBrowserException
import auth.support.ClientException
import auth.support.ConfigLoadException
import auth.support.InvalidArtifactException
import auth.support.InvalidClientException
import auth.support.InvalidSessionException
import auth.PreferenceException
import auth.support.RegistrationRequiredException
import auth.support.RequestException
import auth.support.RequestTimeoutException
import auth.support.ServerResponseException
import auth.support.ServiceException
import auth.support.SessionException
import auth.support.TooManyAttemptsException
import auth.support.UnsupportedArtifactTypeException

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import jp.co.valvilio.carlifeapp.R

/**
 * code is a short identifier such as "ID001" or "CA100" and is left empty for three constants;
 * message is an Android R.string resource id, not the text itself.
 */
enum class IDSDKErrorCodes(val code: String, val message: Int) {
    /**
     * This constant and REQUEST_DENIED_ERROR both have an empty code and the same cancelled
     * message, so only the enum constant itself distinguishes them.
     */
    USER_CANCELLED_ERROR("", R.string.id_sdk_error_user_cancelled),
    REQUEST_DENIED_ERROR("", R.string.id_sdk_error_user_cancelled),
    REQUEST_ERROR(
        "ID001",
        R.string.id_sdk_error_generic
    ),
    INVALID_CLIENT_ERROR(
        "ID002",
        R.string.id_sdk_error_generic
    ),
    INVALID_PARAMETER_ERROR(
        "ID003",
        R.string.id_sdk_error_generic
    ),
    INVALID_SESSION_ERROR("ID004", R.string.id_sdk_error_generic),
    UNSUPPORTED_ARTIFACT_TYPE_ERROR(
        "ID005",
        R.string.id_sdk_error_generic
    ),
    FAILED_CONDITION_ERROR(
        "ID006",
        R.string.id_sdk_error_generic
    ),
    USER_PREFERENCE_ERROR(
        "ID007",
        R.string.id_sdk_error_generic
    ),
    MEDIATION_REQUIRED_ERROR(
        "ID008",
        R.string.id_sdk_error_generic
    ),
    USER_INFO_REGISTRATION_REQUIRE_ERROR(
        "ID009",
        R.string.id_sdk_error_generic
    ),
    /**
     * Like the two cancel constants, this one has an empty code, so anything that shows or logs
     * the code gets an empty string here.
     */
    BROWSER_NOT_FOUND_ERROR(
        "",
        R.string.id_sdk_error_browser_not_found
    ),
    NETWORK_ERROR("ID010", R.string.id_sdk_error_network),
    TIMEOUT_ERROR("ID011", R.string.id_sdk_error_timeout),
    TOO_MANY_ATTEMPTS_ERROR(
        "ID012",
        R.string.id_sdk_error_server
    ),
    SERVER_ERROR("ID013", R.string.id_sdk_error_server),
    SERVICE_DISCOVERY_ERROR(
        "ID014",
        R.string.id_sdk_error_server
    ),
    INVALID_SERVER_RESPONSE_ERROR(
        "ID015",
        R.string.id_sdk_error_server
    ),
    /**
     * Catch-all returned by fromException when no branch matches.
     */
    UNKNOWN_ERROR("ID100", R.string.id_sdk_error_unknown),
    /**
     * The only constant whose code starts with CA; fromException returns it only for the four
     * java.net connection exceptions.
     */
    OFFLINE_ERROR("CA100", R.string.error_common_offline);

    companion object {
        /**
         * Accepts any Exception and always returns a non-null constant, falling back to
         * UNKNOWN_ERROR for unrecognised types.
         */
        fun fromException(exception: Exception): IDSDKErrorCodes {
            // Branches are tried top to bottom and the first match wins, so an exception that is
            // an instance of two listed types is decided by the earlier branch. When reordering,
            // keep more specific types above their supertypes.
            return when {
                exception is SessionException -> USER_CANCELLED_ERROR
                exception is RequestException -> REQUEST_DENIED_ERROR
                exception is InvalidClientException -> INVALID_CLIENT_ERROR
                exception is AccessDeniedException -> INVALID_PARAMETER_ERROR
                exception is InvalidSessionException -> INVALID_SESSION_ERROR
                exception is UnsupportedArtifactTypeException -> UNSUPPORTED_ARTIFACT_TYPE_ERROR
                exception is PreferenceException -> USER_PREFERENCE_ERROR
                exception is AuthException -> MEDIATION_REQUIRED_ERROR
                exception is RegistrationRequiredException -> USER_INFO_REGISTRATION_REQUIRE_ERROR
                exception is UnsupportedBrowserException -> BROWSER_NOT_FOUND_ERROR
                exception is ClientException -> FAILED_CONDITION_ERROR
                exception is RequestTimeoutException -> TIMEOUT_ERROR
                exception is TooManyAttemptsException -> TOO_MANY_ATTEMPTS_ERROR
                exception is ServerResponseException -> SERVER_ERROR
                exception is ConfigLoadException -> SERVICE_DISCOVERY_ERROR
                exception is InvalidArtifactException -> INVALID_SERVER_RESPONSE_ERROR
                exception is ServiceException -> NETWORK_ERROR
                exception is ArtifactException -> REQUEST_ERROR
                // Any of these four types maps to OFFLINE_ERROR, for example an
                // UnknownHostException gives code "CA100" with the common offline message. A
                // SocketTimeoutException lands here, not on TIMEOUT_ERROR, which is chosen only
                // for RequestTimeoutException.
                exception is UnknownHostException ||
                        exception is SocketTimeoutException ||
                        exception is NoRouteToHostException ||
                        exception is ConnectException -> OFFLINE_ERROR
                else -> UNKNOWN_ERROR
            }
        }
    }
}
