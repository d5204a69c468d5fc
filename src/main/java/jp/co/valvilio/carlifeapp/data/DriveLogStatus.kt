/*
 * Maps a drive log status string to a constant by exact, case-sensitive match.
 */
package jp.co.valvilio.carlifeapp.data

enum class DriveLogStatus(var status: String?) {
    GRANTED("Granted"),
    CANT_CONFIRM("CantConfirm"),
    CONFIRMATION("Confirmation"),
    WILL_BE_GRANTED("WillBeGranted"),
    UNKNOWN("");

    companion object {
        /**
         * A null or unmatched string, e.g. "granted", gives UNKNOWN.
         */
        fun of(status: String?): DriveLogStatus =
            values().find {
                it.status == status
            } ?: UNKNOWN
    }
}
