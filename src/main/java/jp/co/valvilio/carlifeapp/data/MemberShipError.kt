/*
 * Turns the HTTP status of a failed membership lucky lottery request into the error code and
 * string resource the screen shows, in a single stateless lookup.
 */
package jp.co.valvilio.carlifeapp.data

import androidx.annotation.StringRes
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.MemberShipApiErrorCodes
import jp.co.valvilio.carlifeapp.common.StatusCode

/** A failed membership (LannoZa) request: the code shown to the user and the message to show. */
enum class MemberShipError(val errorCode: String, @StringRes val message: Int) {
    /**
     * 400 and 404 share the 400 message but keep the distinct codes MYA410 and MYA404.
     */
    BAD_REQUEST_FOR_LUCKY_LOTTERY(MemberShipApiErrorCodes.ERROR_MYA410.code, R.string.apiError_400_message),
    NOT_FOUND_FOR_LUCKY_LOTTERY(MemberShipApiErrorCodes.ERROR_MYA404.code, R.string.apiError_400_message),
    /**
     * 500, 503 and 504 all report MYA510, and only 503 has its own message, so 500 and 504 can't
     * be told apart by errorCode and message alone.
     */
    INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY(MemberShipApiErrorCodes.ERROR_MYA510.code, R.string.apiError_500_message),
    SERVICE_UNABLE_FOR_LUCKY_LOTTERY(MemberShipApiErrorCodes.ERROR_MYA510.code, R.string.apiError_503_message),
    GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY(MemberShipApiErrorCodes.ERROR_MYA510.code, R.string.apiError_500_message),
    /**
     * UNEXPECTED_ERROR carries MYA110 with the 500 message; a 401, for example, lands here.
     */
    UNEXPECTED_ERROR(MemberShipApiErrorCodes.ERROR_MYA110.code, R.string.apiError_500_message);

    companion object {
        /** The error for an HTTP status; null (no response) or an unlisted status is unexpected. */
        fun of(httpStatus: Int?): MemberShipError = when (httpStatus) {
            StatusCode.BAD_REQUEST.code -> BAD_REQUEST_FOR_LUCKY_LOTTERY
            StatusCode.NOT_FOUND.code -> NOT_FOUND_FOR_LUCKY_LOTTERY
            StatusCode.INTERNAL_SERVER_ERROR.code -> INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY
            StatusCode.SERVICE_UNABLE.code -> SERVICE_UNABLE_FOR_LUCKY_LOTTERY
            StatusCode.GATEWAY_TIMEOUT.code -> GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY
            else -> UNEXPECTED_ERROR
        }
    }
}
