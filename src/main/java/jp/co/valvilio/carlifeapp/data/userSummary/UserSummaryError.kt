/*
 * Maps a user-summary HTTP outcome to the error code and message the lucky-lottery screen shows.
 * Several statuses share one code, so the code alone does not tell them apart.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import androidx.annotation.StringRes
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.StatusCode

/** A failed user-summary request: the code shown to the user and the message to show. */
enum class UserSummaryError(val errorCode: String, @StringRes val message: Int) {
    BAD_REQUEST_FOR_LUCKY_LOTTERY(UserSummaryApiErrorCodes.ERROR_USA400.code, R.string.apiError_400_message),
    /**
     * Not found reads the same as bad request to the user: ERROR_USA400 with the 400 message.
     */
    NOT_FOUND_FOR_LUCKY_LOTTERY(UserSummaryApiErrorCodes.ERROR_USA400.code, R.string.apiError_400_message),
    INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY(UserSummaryApiErrorCodes.ERROR_USA500.code, R.string.apiError_500_message),
    /**
     * Shares ERROR_USA500 with the other server errors but has its own 503 message.
     */
    SERVICE_UNABLE_FOR_LUCKY_LOTTERY(UserSummaryApiErrorCodes.ERROR_USA500.code, R.string.apiError_503_message),
    GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY(UserSummaryApiErrorCodes.ERROR_USA500.code, R.string.apiError_500_message),
    UNEXPECTED_ERROR(UserSummaryApiErrorCodes.ERROR_USA100.code, R.string.apiError_500_message),
    /**
     * Every status not listed in of lands here, for example a redirect status, and gets
     * ERROR_FRC199; UNEXPECTED_ERROR is only for a null status.
     */
    UNKNOWN(UserSummaryApiErrorCodes.ERROR_FRC199.code, R.string.apiError_500_message);

    companion object {
        /** The error for an HTTP status; null (no response) is an unexpected error. */
        fun of(httpStatus: Int?): UserSummaryError = when (httpStatus) {
            null -> UNEXPECTED_ERROR
            StatusCode.BAD_REQUEST.code -> BAD_REQUEST_FOR_LUCKY_LOTTERY
            StatusCode.NOT_FOUND.code -> NOT_FOUND_FOR_LUCKY_LOTTERY
            StatusCode.INTERNAL_SERVER_ERROR.code -> INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY
            StatusCode.SERVICE_UNABLE.code -> SERVICE_UNABLE_FOR_LUCKY_LOTTERY
            StatusCode.GATEWAY_TIMEOUT.code -> GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY
            else -> UNKNOWN
        }
    }
}
