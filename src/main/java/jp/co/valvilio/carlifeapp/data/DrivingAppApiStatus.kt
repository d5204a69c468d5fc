/*
 * Translates status strings from the driving API into constants and, for statuses that signal a
 * route ID problem, into an IssueRouteIDError.
 */
package jp.co.valvilio.carlifeapp.data

import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDError

enum class DrivingAppApiStatus(var status: String?) {
    SUCCESS("Success"),
    HAS_VALID_ROUTE_ID("HasValidRouteID"),
    DRIVE_FINISHED("DriveFinished"),
    ALREADY_FINISHED("AlreadyFinished"),
    ROUTE_ID_NOT_FOUND("RouteIDNotFound"),
    OVER_24_HOURS("Over24hours"),
    FAILED("UnexpectedError"),
    UNKNOWN(null);

    /**
     * Only DRIVE_FINISHED returns true, the same single status for which issueRouteIdError gives a
     * specific error instead of UNKNOWN.
     */
    fun containsIssueRouteIdError(): Boolean =
        when (this) {
            DRIVE_FINISHED -> true
            else -> false
        }

    fun issueRouteIdError(): IssueRouteIDError =
        when (this) {
            DRIVE_FINISHED -> IssueRouteIDError.DRIVING_FINISHED
            else -> IssueRouteIDError.UNKNOWN
        }

    companion object {
        /**
         * Matching is exact, so null matches UNKNOWN's null status, and unlisted strings such as
         * "success" also give UNKNOWN.
         */
        fun of(status: String?): DrivingAppApiStatus =
            values().find {
                it.status == status
            } ?: UNKNOWN
    }
}
