/*
 * Numbered reminder types; of() finds the entry with a given code, falling back to UNKNOWN, so
 * of(9) gives UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.pushReminderSetting

enum class PushReminderType(var code: Int) {
    EVERY(1),
    MON(2),
    TUE(3),
    WED(4),
    THU(5),
    FRI(6),
    SAT(7),
    SUN(8),
    UNKNOWN(100);

    companion object {
        fun of(code: Int): PushReminderType {
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
