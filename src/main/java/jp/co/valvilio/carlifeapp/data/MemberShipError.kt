package jp.co.valvilio.carlifeapp.data

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.MemberShipApiErrorCodes
import jp.co.valvilio.carlifeapp.common.StatusCode

/**
 * Errors of the membership API, keyed by the HTTP status; the lucky-lottery entries are the ones
 * the home screen shows with its lottery banner.
 */
enum class MemberShipError(
    var error: String?,
    var errorCode: String,
    var title: Int,
    var message: Int
) {
    UNEXPECTED_ERROR(DrivingAppApiStatus.FAILED.status, MemberShipApiErrorCodes.ERROR_MYA110.code, R.string.apiError_404_title, R.string.apiError_500_message),
    BAD_REQUEST_FOR_LUCKY_LOTTERY(StatusCode.BAD_REQUEST.code.toString(), MemberShipApiErrorCodes.ERROR_MYA410.code, R.string.apiError_404_title, R.string.apiError_400_message),
    NOT_FOUND_FOR_LUCKY_LOTTERY(StatusCode.NOT_FOUND.code.toString(), MemberShipApiErrorCodes.ERROR_MYA404.code, R.string.apiError_404_title, R.string.apiError_400_message),
    INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY(StatusCode.INTERNAL_SERVER_ERROR.code.toString(), MemberShipApiErrorCodes.ERROR_MYA510.code, R.string.apiError_404_title, R.string.apiError_500_message),
    SERVICE_UNABLE_FOR_LUCKY_LOTTERY(StatusCode.SERVICE_UNABLE.code.toString(), MemberShipApiErrorCodes.ERROR_MYA510.code, R.string.apiError_503_title, R.string.apiError_503_message),
    GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY(StatusCode.GATEWAY_TIMEOUT.code.toString(), MemberShipApiErrorCodes.ERROR_MYA510.code, R.string.apiError_404_title, R.string.apiError_500_message);

    companion object {
        fun of(error: String?): MemberShipError = values().firstOrNull { error == it.error } ?: UNEXPECTED_ERROR
    }
}
