/*
 * Maps an error code string from the consecutive-status call to the title and message resources to
 * show. It also decides whether the description and the retry button appear.
 */
package jp.co.valvilio.carlifeapp.data.consecutiveStatus

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus

enum class ConsecutiveStatusError(var error: String?, var errorCode: String, var title: Int, var message: Int) {
    UNEXPECTED_ERROR(DrivingAppApiStatus.FAILED.status, "", R.string.apiError_404_title, R.string.apiError_500_message),
    ERROR_400(StatusCode.BAD_REQUEST.code.toString(), "", R.string.apiError_404_title, R.string.apiError_400_message),
    ERROR_404(StatusCode.NOT_FOUND.code.toString(), "", R.string.apiError_404_title, R.string.apiError_400_message),
    ERROR_500(StatusCode.INTERNAL_SERVER_ERROR.code.toString(), "", R.string.apiError_404_title, R.string.apiError_500_message),
    ERROR_503(StatusCode.SERVICE_UNABLE.code.toString(), "", R.string.apiError_503_title, R.string.apiError_503_message),
    ERROR_504(StatusCode.GATEWAY_TIMEOUT.code.toString(), "", R.string.apiError_404_title, R.string.apiError_500_message),
    UNKNOWN(null, "", R.string.apiError_404_title, R.string.apiError_400_message);

    /**
     * Hidden only for entries that use the 503 message, which among these entries is just
     * ERROR_503.
     */
    fun descriptionVisible(): Boolean {
        return message != R.string.apiError_503_message
    }

    /**
     * Retry is offered for the generic failure, 500 and 504. Client errors, 503 and unknown codes
     * get no retry.
     */
    fun retryButtonVisible(): Boolean {
        return when(this) {
            UNEXPECTED_ERROR,
            ERROR_500,
            ERROR_504 -> true
            else -> false
        }
    }

    companion object {
        /**
         * Returns the first entry whose error text equals the input, so a code that matches no
         * entry yields UNKNOWN.
         */
        fun of(error: String?): ConsecutiveStatusError = values().firstOrNull { error == it.error } ?: UNKNOWN
    }
}
