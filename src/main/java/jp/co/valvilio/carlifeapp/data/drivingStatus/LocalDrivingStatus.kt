/*
 * Driving states kept locally, each tied to a wire string; of() returns the state whose string
 * equals the input, otherwise UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

enum class LocalDrivingStatus(var status: String) {
    START("start"),
    PAUSE("pause"),
    SUSPEND("suspend"),
    AISIN_END("aisinEnd"),
    END("end"),
    UNKNOWN("");

    companion object {
        fun of(status: String?): LocalDrivingStatus {
           return LocalDrivingStatus.values().firstOrNull { it.status == status } ?: UNKNOWN
        }
    }
}
