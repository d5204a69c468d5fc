/*
 * Maps an error string from the driving API to an app error code plus the title and message string
 * resources to show. Some entries match a DrivingAppApiStatus value and others match an HTTP
 * status code rendered as text. of() resolves a raw string to the first entry whose error equals
 * it and falls back to UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import androidx.annotation.StringRes
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus

enum class DrivingStatusError (
    var error: String?,
    var errorCode: String,
    @StringRes var title: Int,
    @StringRes var message: Int
) {
    ROUTE_ID_NOT_FOUND(
        error = DrivingAppApiStatus.ROUTE_ID_NOT_FOUND.status,
        errorCode = DrivingApiErrorCodes.ERROR_DA301.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_route_not_exist
    ),
    UNEXPECTED_ERROR(
        error = DrivingAppApiStatus.FAILED.status,
        errorCode = DrivingApiErrorCodes.ERROR_DA302.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_unexpected
    ),
    /**
     * The HTTP entries compare against the decimal text of the status code, so of() needs a string
     * such as the one toString() produces, not a number.
     */
    ERROR_400(
        error =  StatusCode.BAD_REQUEST.code.toString(),
        errorCode = DrivingApiErrorCodes.ERROR_DA303.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_bad_request
    ),
    ERROR_404(
        error =  StatusCode.NOT_FOUND.code.toString(),
        errorCode = DrivingApiErrorCodes.ERROR_DA304.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_not_found
    ),
    ERROR_500(
        error =  StatusCode.INTERNAL_SERVER_ERROR.code.toString(),
        errorCode = DrivingApiErrorCodes.ERROR_DA305.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_server
    ),
    ERROR_503(
        error =  StatusCode.SERVICE_UNABLE.code.toString(),
        errorCode = DrivingApiErrorCodes.ERROR_DA306.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_service_unavailable
    ),
    ERROR_504(
        error =  StatusCode.GATEWAY_TIMEOUT.code.toString(),
        errorCode = DrivingApiErrorCodes.ERROR_DA307.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_timeout
    ),
    /**
     * Because its error is null, of(null) can match this entry; any string that no entry matches
     * also ends here through the fallback.
     */
    UNKNOWN(
        error = null,
        errorCode = DrivingApiErrorCodes.ERROR_DA399.code,
        title = R.string.error_title_internal_error,
        message = R.string.error_msg_unknown
    );

    companion object {
        fun of(error: String?): DrivingStatusError {
            // Declaration order breaks ties: if two entries shared an error string, the earlier
            // one would always be returned.
            return DrivingStatusError.values().firstOrNull { it.error == error } ?: UNKNOWN
        }
    }
}
