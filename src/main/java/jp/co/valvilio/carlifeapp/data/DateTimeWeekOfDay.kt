/*
 * Maps numeric weekday codes, 1 for Monday to 7 for Sunday, to constants.
 */
package jp.co.valvilio.carlifeapp.data

enum class DateTimeWeekOfDay(var code: Int) {
    MON(1),
    TUE(2),
    WED(3),
    THU(4),
    FRI(5),
    SAT(6),
    SUN(7),
    UNKNOWN(0);

    companion object {
        /**
         * Any other code, e.g. 0 or 8, gives UNKNOWN.
         */
        fun of(code: Int): DateTimeWeekOfDay = values().find {
            it.code == code
        } ?: UNKNOWN
    }
}
