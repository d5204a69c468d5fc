/*
 * Maps a status string from the driving API to an error entry that carries an internal error code
 * and the string resources for a dialog title and message. API statuses come from
 * DrivingAppApiStatus, and HTTP failures use the status code's number as a string, so of() can
 * find either kind with a single exact string comparison.
 */
package jp.co.valvilio.carlifeapp.data.issueRouteID

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus

enum class IssueRouteIDError(
    var error: String?,
    var errorCode: String,
    var title: Int,
    var message: Int
) {
    /**
     * These first two entries have an empty internal code and share the alert message rather than
     * an error text.
     */
    HAS_VALID_ROUTE_ID(DrivingAppApiStatus.HAS_VALID_ROUTE_ID.status, "", R.string.driving_api_error_dialog_title, R.string.driving_api_alert_message),
    DRIVING_FINISHED(DrivingAppApiStatus.DRIVE_FINISHED.status, "", R.string.driving_api_error_dialog_title, R.string.driving_api_alert_message),
    UNEXPECTED_ERROR(DrivingAppApiStatus.FAILED.status, DrivingApiErrorCodes.ERROR_DA101.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_generic_message),
    ERROR_400(StatusCode.BAD_REQUEST.code.toString(), DrivingApiErrorCodes.ERROR_DA102.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_bad_request),
    ERROR_404(StatusCode.NOT_FOUND.code.toString(), DrivingApiErrorCodes.ERROR_DA103.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_not_found),
    ERROR_500(StatusCode.INTERNAL_SERVER_ERROR.code.toString(), DrivingApiErrorCodes.ERROR_DA104.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_internal_server_error),
    ERROR_503(StatusCode.SERVICE_UNABLE.code.toString(), DrivingApiErrorCodes.ERROR_DA105.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_service_unavailable),
    ERROR_504(StatusCode.GATEWAY_TIMEOUT.code.toString(), DrivingApiErrorCodes.ERROR_DA106.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_gateway_timeout),
    /**
     * UNKNOWN has a null error, and of() also returns it for any string that matches no entry.
     */
    UNKNOWN(null, DrivingApiErrorCodes.ERROR_DA199.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_unknown_code)
    ;

    companion object {
        /**
         * The comparison is exact and case-sensitive, and the first matching entry in declaration
         * order wins.
         */
        fun of(error: String?) = values().firstOrNull { error == it.error } ?: UNKNOWN
    }
}
