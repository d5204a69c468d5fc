/*
 * Maps a status code from StatusCode to how a driving log detail error is presented: whether a
 * retry button appears, whether the description is shown, and which title and message string
 * resources are used. Lookup goes through of, which falls back to UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.drivingLogDetail

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.StatusCode

enum class DrivingLogDetailError(
    var errorCode: Int,
    var isRetryButton: Boolean,
    var descriptionVisible: Boolean,
    var title: Int,
    var message: Int
) {
    BAD_REQUEST(
        StatusCode.BAD_REQUEST.code,
        false,
        true,
        R.string.error_title_server_error,
        R.string.error_message_driving_log_detail_bad_request
    ),
    NOT_FOUND(
        StatusCode.NOT_FOUND.code,
        false,
        true,
        R.string.error_title_server_error,
        R.string.error_message_driving_log_detail_bad_request
    ),
    /**
     * Only this entry and GATEWAY_TIMEOUT enable the retry button.
     */
    INTERNAL_SERVER_ERROR(
        StatusCode.INTERNAL_SERVER_ERROR.code,
        true,
        true,
        R.string.error_title_server_error,
        R.string.error_message_driving_log_detail_internal_server_error
    ),
    /**
     * The only entry that hides the description, and the only one using the maintenance title and
     * message.
     */
    SERVICE_UNABLE(
        StatusCode.SERVICE_UNABLE.code,
        false,
        false,
        R.string.error_title_server_error_maintenance,
        R.string.error_message_services_unable_due_to_maintenance
    ),
    GATEWAY_TIMEOUT(
        StatusCode.GATEWAY_TIMEOUT.code,
        true,
        true,
        R.string.error_title_server_error,
        R.string.error_message_driving_log_detail_internal_server_error
    ),
    UNKNOWN(
        StatusCode.UNKNOWN.code,
        false,
        true,
        R.string.error_title_server_error,
        R.string.error_message_driving_log_detail_bad_request
    );

    companion object {
        /**
         * Returns the first entry, in declaration order, whose errorCode equals the argument; null
         * never equals an Int, so of(null) is UNKNOWN, as is any code no entry carries.
         */
        fun of(errorCode: Int?): DrivingLogDetailError {
            return DrivingLogDetailError.values().find { errorCode == it.errorCode } ?: UNKNOWN
        }
    }
}
