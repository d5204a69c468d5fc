package jp.co.valvilio.carlifeapp.data

enum class UserSummaryApiStatus {
    SUCCESS("Success"),
    FAILED("UnexpectedError"),
    UNKNOWN(null),
    ;

    var status: String?

    constructor(_status: String?) {
        status = _status
    }

    companion object {

        /**
         * Return matched UserSummaryApiStatus with status
         *
         * @param status the status value
         * @return matched UserSummaryApiStatus
         */
        fun of(status: String?): UserSummaryApiStatus = values().firstOrNull {
            // Null status matches UNKNOWN directly, since its status is null; any unlisted string
            // also ends at UNKNOWN.
            it.status == status
        } ?: UNKNOWN
    }
}
