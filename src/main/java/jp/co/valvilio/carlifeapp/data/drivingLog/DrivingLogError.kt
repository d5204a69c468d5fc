/*
 * Ties an error code string to how the error is displayed: whether a retry button shows, whether
 * the description is visible, and the title and message string resources. Six of the seven entries
 * take their code from StatusCode as text, and UNEXPECTED_ERROR takes it from
 * DrivingAppApiStatus.FAILED. of() scans the constants in declaration order and returns the first
 * whose code equals the input. A null or unmatched code falls back to UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus

/**
 * Enum class that holds error data for DrivingLog.
 * @property [errorCode] Error code
 * @property [isRetryButton] Indicates whether retry button should display.
 * @property [descriptionVisible] Whether should the description be visible.
 * @property [title] Title of the error.
 * @property [message] Message body for the error.
 */
enum class DrivingLogError(
    var errorCode: String?,
    var isRetryButton: Boolean,
    var descriptionVisible: Boolean,
    var title: Int,
    var message: Int
) {
    BAD_REQUEST(
        StatusCode.BAD_REQUEST.code.toString(),
        false,
        true,
        R.string.drive_detail_is_unavailable_title,
        R.string.drive_detail_page_bad_request
    ),
    /**
     * Retry is offered only here, for INTERNAL_SERVER_ERROR and for GATEWAY_TIMEOUT.
     */
    UNEXPECTED_ERROR(
        DrivingAppApiStatus.FAILED.status,
        true,
        true,
        R.string.drive_detail_is_unavailable_title,
        R.string.drive_detail_page_internal_server_error
    ),
    NOT_FOUND(
        StatusCode.NOT_FOUND.code.toString(),
        false,
        true,
        R.string.drive_detail_is_unavailable_title,
        R.string.drive_detail_page_bad_request
    ),
    INTERNAL_SERVER_ERROR(
        StatusCode.INTERNAL_SERVER_ERROR.code.toString(),
        true,
        true,
        R.string.drive_detail_is_unavailable_title,
        R.string.drive_detail_page_internal_server_error
    ),
    /**
     * This is the only entry that hides the description and uses its own title and message
     * resources.
     */
    SERVICE_UNABLE(
        StatusCode.SERVICE_UNABLE.code.toString(),
        false,
        false,
        R.string.drive_detail_page_service_unavailable_title,
        R.string.drive_detail_page_service_unavailable_message

    ),
    GATEWAY_TIMEOUT(
        StatusCode.GATEWAY_TIMEOUT.code.toString(),
        true,
        true,
        R.string.drive_detail_is_unavailable_title,
        R.string.drive_detail_page_internal_server_error
    ),
    UNKNOWN(
        StatusCode.UNKNOWN.code.toString(),
        false,
        true,
        R.string.drive_detail_is_unavailable_title,
        R.string.drive_detail_page_bad_request
    );

    companion object {
        /**
         * If two constants resolve to the same code string, the one declared earlier is always
         * returned.
         */
        fun of(errorCode: String?): DrivingLogError {
            for (drivingLogError in values()) {
                if (errorCode == drivingLogError.errorCode) {
                    return drivingLogError
                }
            }
            return UNKNOWN
        }
    }
}
