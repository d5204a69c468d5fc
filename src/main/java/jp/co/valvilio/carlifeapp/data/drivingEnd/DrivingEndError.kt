/*
 * Maps the end-driving API's failure key, either an API status string or an HTTP status as text,
 * to an error code plus the title and message resources of its dialog. of() compares keys by
 * string equality, so callers must pass HTTP statuses as text, as drivingErrorKey does.
 */
package jp.co.valvilio.carlifeapp.data.drivingEnd

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus

/**
 * Errors of the end-driving API, keyed by the API status or the HTTP status; error codes DA2xx.
 */
enum class DrivingEndError(
    var error: String?,
    var errorCode: String,
    var title: Int,
    var message: Int
) {
    /**
     * The first two entries are keyed by status values from the API body, and the rest by HTTP
     * status text such as "404".
     */
    ROUTE_ID_NOT_FOUND(DrivingAppApiStatus.ROUTE_ID_NOT_FOUND.status, DrivingApiErrorCodes.ERROR_DA201.code, R.string.driving_api_error_dialog_title, R.string.error_msg_route_not_exist),
    UNEXPECTED_ERROR(DrivingAppApiStatus.FAILED.status, DrivingApiErrorCodes.ERROR_DA202.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_generic_message),
    ERROR_203(StatusCode.BAD_REQUEST.code.toString(), DrivingApiErrorCodes.ERROR_DA203.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_bad_request),
    ERROR_404(StatusCode.NOT_FOUND.code.toString(), DrivingApiErrorCodes.ERROR_DA204.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_not_found),
    ERROR_500(StatusCode.INTERNAL_SERVER_ERROR.code.toString(), DrivingApiErrorCodes.ERROR_DA205.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_internal_server_error),
    ERROR_503(StatusCode.SERVICE_UNABLE.code.toString(), DrivingApiErrorCodes.ERROR_DA206.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_service_unavailable),
    ERROR_504(StatusCode.GATEWAY_TIMEOUT.code.toString(), DrivingApiErrorCodes.ERROR_DA207.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_gateway_timeout),
    /**
     * UNKNOWN's key is null, so of(null) finds UNKNOWN as a real match; of("401") reaches UNKNOWN,
     * DA299, through the fallback instead.
     */
    UNKNOWN(null, DrivingApiErrorCodes.ERROR_DA299.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_unknown_code);

    companion object {
        /**
         * Linear scan in declaration order, where the first entry with an equal key wins.
         */
        fun of(error: String?): DrivingEndError = values().firstOrNull { error == it.error } ?: UNKNOWN
    }
}
