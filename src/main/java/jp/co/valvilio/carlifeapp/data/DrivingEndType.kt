/*
 * Maps a status string to NORMAL or FORCED; of() falls back to NORMAL for null or unmatched
 * strings.
 */
package jp.co.valvilio.carlifeapp.data

enum class DrivingEndType(var status: String?) {
    NORMAL("Normal"),
    FORCED("Forced");
    companion object {
        fun of(status: String?): DrivingEndType {
            return DrivingEndType.values().firstOrNull { it.status == status } ?: NORMAL
        }
    }
}
