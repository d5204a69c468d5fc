/*
 * Maps the grant-rewards API's failure key, an API status or HTTP status text, to the error code
 * and dialog resources shown for it, matching keys by string equality.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus

/**
 * Errors of the grant-rewards API, keyed by the API status or the HTTP status; error codes DA200-n.
 */
enum class DrivingGrantRewardsError(
    var error: String?,
    var errorCode: String,
    var title: Int,
    var message: Int
) {
    /**
     * FAILED is the key drivingErrorKey gives when the call threw, and it maps to DA200-1.
     */
    ERROR_200_1(DrivingAppApiStatus.FAILED.status, DrivingApiErrorCodes.ERROR_DA200_1.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_generic_message),
    ERROR_200_2(StatusCode.BAD_REQUEST.code.toString(), DrivingApiErrorCodes.ERROR_DA200_2.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_bad_request),
    ERROR_200_3(StatusCode.NOT_FOUND.code.toString(), DrivingApiErrorCodes.ERROR_DA200_3.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_not_found),
    ERROR_200_4(StatusCode.INTERNAL_SERVER_ERROR.code.toString(), DrivingApiErrorCodes.ERROR_DA200_4.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_internal_server_error),
    /**
     * 503 breaks the DA200-n pattern with DA503; 504 has no entry and so falls to UNKNOWN.
     */
    ERROR_503(StatusCode.SERVICE_UNABLE.code.toString(), DrivingApiErrorCodes.ERROR_DA503.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_service_unavailable),
    /**
     * UNKNOWN reuses the 500 entry's DA200-4 code with the unknown-code message, so only the
     * message tells them apart; of(null) matches this entry directly.
     */
    UNKNOWN(null, DrivingApiErrorCodes.ERROR_DA200_4.code, R.string.driving_api_error_dialog_title, R.string.driving_api_error_unknown_code);

    companion object {
        fun of(error: String?): DrivingGrantRewardsError = values().firstOrNull { error == it.error } ?: UNKNOWN
    }
}
